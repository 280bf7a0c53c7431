/*
 * Builds the next background texture and sprite for a TextureLoadTask run that StarStage.update
 * starts after setting loading to true. It then queues a Runnable on the engine thread that
 * installs them as the stage's new background, sets fading and clears loading, which moves
 * StarStage.update from waiting to fading.
 */
package app.scene;

import android.opengl.GLES20;

import app.core.AppRuntime;
import app.core.Prefs;
import app.texture.SpriteTexturePair;
import core.texture.TextureLoadTask;
import app.texture.TextureRegistry;

public class BackgroundLoadTask extends TextureLoadTask {
	public final StarStage stage;
	
	public BackgroundLoadTask(StarStage _stage) {
		this.stage = _stage;
	}
	
	@Override	
	public SpriteTexturePair doInBackground(TextureParams... params) {
		// Only the first TextureParams is read, and StarStage passes exactly one.
		TextureParams param = params[0];
		
		final SpriteTexturePair texture = TextureRegistry.createTexture(param.path, param.width, param.height);
		final BackgroundSprite sprite = new BackgroundSprite(this, Prefs.halfWidth, 
				Prefs.halfHeight, texture.sprite, 
				AppRuntime.getEngine().l);
		
		// The scene and the stage's fields change on the engine thread, between its frames.
		AppRuntime.queueOnEngine(new Runnable() {

			@Override
			public void run() {
				stage.newBackgroundTexture = texture;
				stage.newBackgroundSprite = sprite;
				
				stage.backgroundLayer.w(stage.newBackgroundSprite);
				
				// GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA 混合
				stage.newBackgroundSprite.P = GLES20.GL_SRC_ALPHA;
				stage.newBackgroundSprite.Q = GLES20.GL_ONE_MINUS_SRC_ALPHA;

				stage.applyScreenScale(stage.newBackgroundSprite);
				stage.newBackgroundSprite.e(0f);	// 从全透明开始淡入
				
				// Both flags change in the same Runnable, so update never sees idle between the
				// load and the fade and cannot start a second load.
				stage.fading = true;
				stage.loading = false;
			}
		});
		
		return texture;
	}
}
