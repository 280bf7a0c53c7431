package e.a.e.f.h.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the engine's texture region factory (the engine itself is not rebuilt here): adds
 * a source to an atlas at a place and returns the region it covers.
 */
public class b_2 {

    /** A region from an image in the assets, sized as the image. */
    public static e.a.e.f.j.b_2 a(a_2 atlas, Context context, String assetPath, int x, int y) {
        final AssetSource source = new AssetSource(context, assetPath, x, y);
        return b(atlas, source, x, y);
    }

    /** A region from a source. */
    public static <S extends e.a.e.f.h.d.a_2 & e.a.e.f.h.c.c.b_2> e.a.e.f.j.b_2 b(a_2 atlas,
            S source, int x, int y) {
        atlas.sources.add(source);
        return new e.a.e.f.j.b_2(atlas, x, y, source.c, source.d_4);
    }

    /** A tiled region from an image in the assets. */
    public static e.a.e.f.j.d_2 c(a_2 atlas, Context context, String assetPath, int x, int y,
            int columns, int rows) {
        final AssetSource source = new AssetSource(context, assetPath, x, y);
        atlas.sources.add(source);
        return new e.a.e.f.j.d_2(atlas, x, y, source.c, source.d_4, columns, rows);
    }

    /** An image in the assets; its size is read when it is made, its pixels when it loads. */
    public static class AssetSource extends e.a.e.f.h.d.a_2 implements e.a.e.f.h.c.c.b_2 {
        public final Context context;
        public final String assetPath;

        public AssetSource(Context context, String assetPath, int x, int y) {
            super(x, y, 0, 0);
            this.context = context;
            this.assetPath = assetPath;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            this.c = options.outWidth;
            this.d_4 = options.outHeight;
        }

        @Override
        public Bitmap d(Bitmap.Config bitmapConfig) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = bitmapConfig;
            return decode(options);
        }

        private Bitmap decode(BitmapFactory.Options options) {
            try (InputStream stream = context.getAssets().open(assetPath)) {
                return BitmapFactory.decodeStream(stream, null, options);
            } catch (IOException e) {
                throw new IllegalArgumentException("Texture asset " + assetPath + " could not load", e);
            }
        }
    }
}
