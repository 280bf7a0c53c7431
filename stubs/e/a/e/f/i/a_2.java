package e.a.e.f.i;

import android.graphics.Bitmap;

/**
 * Stand-in for the engine's texture pixel format (the engine itself is not rebuilt here): each
 * value names the bitmap config its textures load with.
 */
public enum a_2 {
    RGBA_8888(Bitmap.Config.ARGB_8888),
    RGB_565(Bitmap.Config.RGB_565),
    ALPHA_8(Bitmap.Config.ALPHA_8);

    public final Bitmap.Config config;

    a_2(Bitmap.Config config) {
        this.config = config;
    }
}
