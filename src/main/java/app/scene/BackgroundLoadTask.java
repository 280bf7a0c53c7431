package app.scene;

import app.core.AppRuntime;
import app.core.Prefs;
import app.texture.SpriteTexturePair;
import core.texture.TextureLoadTask;
import app.texture.TextureRegistry;

/**
 * Loads the next background off the main path and hands it to the stage for fading.
 */
public class BackgroundLoadTask extends TextureLoadTask {
	public final StarStage stage;
	
	public BackgroundLoadTask(StarStage _stage) {
		this.stage = _stage;
	}
	
	@Override	
	public SpriteTexturePair doInBackground(TextureParams... params) {
		TextureParams param = params[0];
		
		stage.newBackgroundTexture = TextureRegistry.createTexture(param.path, param.width, param.height);
		stage.newBackgroundSprite = new BackgroundSprite(this, Prefs.halfWidth, 
				Prefs.halfHeight, stage.newBackgroundTexture.sprite, 
				AppRuntime.getEngine().l);
		
		
		
		// Added on top of the current background so it covers it while fading in.
		stage.scene.w(stage.newBackgroundSprite);
		
		// GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA 混合
		stage.newBackgroundSprite.P = 770;
		stage.newBackgroundSprite.Q = 771;

		stage.applyScreenScale(stage.newBackgroundSprite);
		stage.newBackgroundSprite.e(0f);	// 从全透明开始淡入
		
		// Clearing loading and setting fading passes control to the fade branch of the stage
		// update.
		stage.fading = true;
		stage.loading = false;
		
		return stage.newBackgroundTexture;
	}
}
