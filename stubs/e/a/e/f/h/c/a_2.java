package e.a.e.f.h.c;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Stand-in for the engine's bitmap texture atlas (the engine itself is not rebuilt here): holds
 * its sources; loading asks every source for its bitmap, unloading drops them.
 */
public class a_2 {
    public final e.a.e.f.d_2 manager;
    public final int width;
    public final int height;
    public final e.a.e.f.i.a_2 pixelFormat;
    public final e.a.e.f.f options;
    public final ArrayList<e.a.e.f.h.c.c.b_2> sources = new ArrayList<>();
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public a_2(e.a.e.f.d_2 manager, int width, int height, e.a.e.f.i.a_2 pixelFormat,
            e.a.e.f.f options) {
        this.manager = manager;
        this.width = width;
        this.height = height;
        this.pixelFormat = pixelFormat;
        this.options = options;
    }

    /** Loads the texture. */
    public void j() {
        for (int index = 0; index < sources.size(); index++) {
            bitmaps.add(sources.get(index).d(pixelFormat.config));
        }
        synchronized (manager) {
            manager.loaded.add(this);
        }
    }

    /** Unloads the texture. */
    public void k() {
        bitmaps.clear();
        synchronized (manager) {
            manager.loaded.remove(this);
        }
    }
}
