/*
 * Chooses which of 17 background images is shown, when to switch, and cross-fades the next one in.
 * In changing mode update moves through three states: idle until nextChangeTime passes, loading
 * while BackgroundLoadTask runs, and fading until the new sprite's value reaches 1. A queued
 * Runnable then releases the old sprite and promotes the new pair. In single-background mode
 * refreshBackground reloads through RestartTask, which uses releaseSprites and loadBackground.
 */
package app.scene;

import android.content.res.Configuration;
import app.core.AppRuntime;
import app.core.Prefs;
import app.geometry.Point;
import app.texture.SpriteTexturePair;
import core.texture.TextureLoadTask.TextureParams;
import app.texture.TextureRegistry;
import app.wallpaper.BaseWallpaperEntity;
import app.wallpaper.WallpaperSettings;

public class StarStage extends BaseWallpaperEntity {
	public e.a.c.a_2 backgroundLayer;
	
	public e.a.c.e.a_2 backgroundSprite;	// 当前背景图
	public e.a.c.e.a_2 newBackgroundSprite;	// 淡入更换背景图
	/**
	 * Wall-clock milliseconds after which update starts the next load; set by resetTimer and again
	 * when each fade ends.
	 */
	public long nextChangeTime;
	
	public SpriteTexturePair backgroundTexture;
	public SpriteTexturePair newBackgroundTexture;
	
	public int screenWidth = 1024;
	public int screenHeight = 576;
	
	public int backgroundIndex = 1;
	public long intervalMillis;
	public boolean fading = false;
	public boolean loading = false;
	
	@Override
	public void update(float tpf) {
		if (WallpaperSettings.backgroundChanging) {
			long currentTime = System.currentTimeMillis();
			
			if (fading) {
				if (newBackgroundSprite != null) {
					// 淡入效果
					newBackgroundSprite.e(newBackgroundSprite.i.d_4 + 0.015f);
					
					// The value rises 0.015 per update, so from 0 it passes 1 after about 67
					// updates and is then clamped to exactly 1.
					if (newBackgroundSprite.i.d_4 >= 1f) {
						newBackgroundSprite.e(1f);
						fading = false;
						
						nextChangeTime = currentTime + intervalMillis;
						
						// The swap is queued so that releasing the old sprite and reassigning the
						// fields happen on the engine thread.
						AppRuntime.queueOnEngine(new Runnable(){

							@Override
							public void run() {
								releaseBackgroundSprite();
								
								backgroundSprite = newBackgroundSprite;
								backgroundTexture = newBackgroundTexture;
								
								newBackgroundSprite = null;
								newBackgroundTexture = null;
							}
						});
					}
				}else {
					// Fading without a new sprite simply ends the fade.
					fading = false;
				}
			}
			else if (!loading) {
				if (currentTime > nextChangeTime) {
					
					// 确定切换哪一张背景
					long moreTime = currentTime - nextChangeTime;
					try {
						// Counts whole missed intervals by integer division: with intervalMillis
						// 10000 and moreTime 25000, skipNum is 2, so index 16 becomes 18 and wraps
						// to 1. An intervalMillis of 0 throws ArithmeticException, and the catch
						// turns that into a single step.
						int skipNum = Math.round(moreTime / intervalMillis);	
						if (skipNum > 1) {
							backgroundIndex += skipNum;	
							if (backgroundIndex > 17) {
								// Wraps past 17 back into 1 to 17.
								backgroundIndex = (backgroundIndex - 1) % 17 + 1;
							}
						}
						else {
							backgroundIndex ++;
						}
					}catch (Exception e) {
						backgroundIndex ++;
					}
					// Catches 17 stepping to 18 and any value below 1.
					if (backgroundIndex > 17 || backgroundIndex < 1) {
						backgroundIndex = 1;
					}
					
					loading = true;
					
					// Landscape uses set 1 at 1024x576 and any other orientation set 2 at
					// 576x1024; e.g. portrait background 5 loads textures/background_2_5.jpg.
					String index = "1";
					if (Prefs.orientation == Configuration.ORIENTATION_LANDSCAPE) {
						index = "1";
						screenWidth = 1024;
						screenHeight = 576;
					}
					else {
						index = "2";
						screenWidth = 576;
						screenHeight = 1024;
					}
					
					new BackgroundLoadTask(this).execute(new TextureParams(screenWidth, screenHeight, 
							"textures/background_" + index + "_" + backgroundIndex + ".jpg"));
				}
			}
		}
		
		
		super.update(tpf);
	}
	
	/**
	 * Acts only when backgroundType differs from the shown index, then stops any fade and queues
	 * the reload instead of loading here.
	 */
	public final void refreshBackground() {
		if (!WallpaperSettings.backgroundChanging) {	// 单背景模式下，更换了特定背景时
			if (backgroundIndex != WallpaperSettings.backgroundType) {
				backgroundIndex = WallpaperSettings.backgroundType;
				
				fading = false;
				AppRuntime.queueOnEngine(new RestartTask(this));
			}
		}
	}
	
	/**
	 * backgroundTexture must be non-null whenever backgroundSprite is; every assignment in this
	 * document sets the two together.
	 */
	public final void releaseBackgroundSprite() {
		if (backgroundSprite != null) {
			// 释放背景相关引用
			backgroundSprite.z();	
			backgroundSprite.g();
			backgroundSprite = null;
			
			backgroundTexture.sprite = null;
			backgroundTexture.texture.k();
			backgroundTexture.texture = null;
			backgroundTexture = null;
		}
	}
	
	/**
	 * Loads on the calling thread, unlike update's path. It overwrites backgroundSprite and
	 * backgroundTexture without releasing them, so callers release first, as RestartTask does; it
	 * also restarts the change timer.
	 */
	public final void loadBackground() {
		loading = true;
		
		String index = "1";
		if (Prefs.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			index = "1";
			screenWidth = 1024;
			screenHeight = 576;
		}
		else {
			index = "2";
			screenWidth = 576;
			screenHeight = 1024;
		}
		
		backgroundTexture = TextureRegistry.createTexture(
				"textures/background_" + index + "_" + backgroundIndex + ".jpg",
				screenWidth, screenHeight);
		
		backgroundSprite = new e.a.c.e.a_2(Prefs.halfWidth, 
				Prefs.halfHeight, backgroundTexture.sprite, 
				AppRuntime.getEngine().l) {
			@Override
			public void G(e.a.e.g.c_2 graphics, e.a.b.b.a_2 camera) {
				super.G(graphics, camera);
				
				graphics.a();
			}
		};
		
		backgroundLayer.w(backgroundSprite);	// 加进场景
		
		applyScreenScale(backgroundSprite);
		resetTimer();
		
		
		loading = false;
	}
	
	/**
	 * Stretch sizes the sprite to the surface, and crop uses the design size fitted by
	 * Prefs.computeFittedSize. Any other mode, or a null sprite, leaves it unchanged.
	 */
	public final void applyScreenScale(e.a.c.e.a_2 sprite) {
		if (sprite == null) return;
		
		if (WallpaperSettings.fillingMode.equals("stretch")) {
			sprite.s(Prefs.surfaceWidth, 
					Prefs.surfaceHeight);
		}
		else if (WallpaperSettings.fillingMode.equals("crop")) {
			Point fittedSize = Prefs.computeFittedSize(screenWidth, 
					screenHeight, 
					Prefs.surfaceWidth, Prefs.surfaceHeight);
			sprite.s(fittedSize.posX, fittedSize.posY);
		}
	}
	
	/**
	 * showTime is in seconds: 30 gives intervalMillis 30000 and the next change 30 s from now.
	 */
	public final void resetTimer() {
		// 重置切换背景的时间, 先准备好开始切换背景
		intervalMillis = WallpaperSettings.showTime * 1000L;
		nextChangeTime = System.currentTimeMillis() + intervalMillis;
	}
	
	/**
	 * Releases both the shown and the pending background pair.
	 */
	public static void releaseSprites(StarStage scene) {
		scene.releaseBackgroundSprite();
		
		if (scene.newBackgroundSprite != null) {
			// 释放背景相关引用
			scene.newBackgroundSprite.z();	
			scene.newBackgroundSprite.g();
			scene.newBackgroundSprite = null;
			
			scene.newBackgroundTexture.sprite = null;
			scene.newBackgroundTexture.texture.k();
			scene.newBackgroundTexture.texture = null;
			scene.newBackgroundTexture = null;
		}
	}
}
