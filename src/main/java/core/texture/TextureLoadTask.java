package core.texture;

import android.os.AsyncTask;

import app.texture.SpriteTexturePair;

/**
 * Loads a texture off the main thread.
 */
public abstract class TextureLoadTask extends AsyncTask<TextureLoadTask.TextureParams, Void, SpriteTexturePair> {

	/**
	 * The size of the texture and the asset path of its image.
	 */
	public static class TextureParams {
		public final int width;
		public final int height;
		public final String path;

		/**
		 * Values are stored as given, with no check on the sizes or on a null path.
		 */
		public TextureParams(int width, int height, String path) {
			this.width = width;
			this.height = height;
			this.path = path;
		}
	}
}
