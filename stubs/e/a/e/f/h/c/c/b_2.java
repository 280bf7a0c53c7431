package e.a.e.f.h.c.c;

import android.graphics.Bitmap;

/**
 * Stand-in for the engine's bitmap texture source (the engine itself is not rebuilt here).
 */
public interface b_2 {
    Bitmap d(Bitmap.Config bitmapConfig);
}
