/*
 * Supplies an all-zero pixel bitmap the size of an atlas, which fills a fresh atlas before any
 * regions are placed in it.
 */
package app.texture;

import android.graphics.Bitmap;

public class BlankTextureRegion extends e.a.e.f.h.d.a_2 implements e.a.e.f.h.c.c.b_2 {

	public BlankTextureRegion(int initAtlasWidth, int initAtlasHeight) {
		super(0, 0, initAtlasWidth, initAtlasHeight);
	}

	// Builds a fully transparent bitmap of the region's size
	@Override
	public Bitmap d(Bitmap.Config bitmapConfig) {
		// The array is sized c times d_4, which Bitmap.createBitmap below takes as width and
		// height; row y starts at index y * c.
		final int[] pixels = new int[this.c * this.d_4];

		for (int y = 0; y < this.d_4; y++) {
			for (int x = 0; x < this.c; x++) {
				pixels[x + y * this.c] = 0;
			}
		}

		return Bitmap.createBitmap(pixels, this.c, this.d_4, bitmapConfig);
	}
}
