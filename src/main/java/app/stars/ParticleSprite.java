/*
 * Animates one star particle. show picks speeds by bucket and resets the view; update raises the
 * value view.u() returns up to targetY, lowers it to 0 and waits. The particle then reports its
 * star to the owning StarScene, which advances its round, and finally removes itself from
 * activeSprites and recycles into spritePool.
 */
package app.stars;

import app.scene.StarScene;
import app.ui.pool.BaseSprite;
import app.ui.pool.Scene;
import app.core.AppRuntime;
import app.texture.TextureRegistry;
import app.wallpaper.WallpaperSettings;

public class ParticleSprite extends BaseSprite {
	public Star star;	// 当前粒子对应的星星
	
	public float speedX;
	public float speedY;
	public float targetY;
	
	public int waitFrames = 0;	// 淡出后等待的帧数
	
	public int phase = 0;	// 当前阶段 0-淡入，1-淡出，2-等待
	
	public float width;
	public float height;
	
	public ParticleSprite(int _type, Scene _scene) {
		super(_type, _scene);
		
		
		// The region name follows the bucket, e.g. particle_2. width and height are kept so show
		// can restore the size on each reuse.
		String regPath = "particle_" + bucket;
		e.a.e.f.j.b_2 region = TextureRegistry.regions.get(regPath);
		view = new e.a.c.e.a_2(0, 0, region, 
				AppRuntime.getEngine().l);
		view.H(this);
		
		width = view.getWidth(); 
		height = view.getHeight();
	}
	
	@Override
	public void show() {
		if (bucket == 1) {
			speedX = 0;
			speedY = WallpaperSettings.particlesMainSpeed;
			targetY = 0.8f;
		}
		else if (bucket == 2) {
			speedX = WallpaperSettings.particlesMainRotationSpeed;
			speedY = WallpaperSettings.particlesMainSpeed;
			targetY = 1f;
		}
		// Half the particles get a negated speedX, and bucket 1 stays 0 either way. Other bucket
		// values keep the speeds from the previous show.
		if (Math.random() < 0.5) speedX *= -1;
		
		view.e(0f);
		phase = 0;
		
		
		view.s(width, height);
		super.show();
	}
	
	@Override
	public void hide() {
		star = null;
		
		view.d(true);
		view.setVisible(false);
	}
	
	@Override
	public void update(float tpf) {
		view.k(view.r() + speedX);
		if (phase == 0) {
			view.e(view.u() + speedY);
			// Example: speedY 0.02 with targetY 0.8 reaches the top after 40 updates, then takes
			// 40 more to fall back to 0.
			if (view.u() >= targetY) {
				view.e(targetY);
				phase = 1;
			}
		}
		else if (phase == 1) {
			view.e(view.u() - speedY);
			if (view.u() <= 0) {
				view.e(0f);
				
				phase = 2;
				waitFrames = 0;
			}
		}
		else if (phase == 2) {
			waitFrames ++;
			// waitFrames is incremented before the check, so with particlesMainCount 10 the
			// particle finishes on its 11th waiting update.
			if (waitFrames > WallpaperSettings.particlesMainCount) {
				// The cast requires pool to be a StarScene.
				StarScene starScene = (StarScene) pool;
				if (starScene.phase == 1) {
					for (int i = 0; i < starScene.horizontalCount; i++) {
						if (starScene.currentRow.get(i) == star) {
							starScene.remainingHorizontal --;
							if (starScene.remainingHorizontal == 0) {
								starScene.phase = 2;
								starScene.spawnSprite(2, 
									starScene.currentRow.get(starScene.horizontalCount));
							}
						}
					}
				}
				else if (starScene.phase == 2) {
					for (int i = starScene.horizontalCount; 
							i < starScene.currentRow.size(); i++) {
						if (starScene.currentRow.get(i) == star) {
							starScene.remainingVertical --;
							// Type 2 stars run from index horizontalCount on: with a row of 5 and
							// remainingVertical now 2, the next index is 5 - 2 = 3.
							if (starScene.remainingVertical == 0)
								starScene.startRound();
							else {
								// 取下一个纵向星星
								int index = starScene.currentRow.size() 
										- starScene.remainingVertical;
								starScene.spawnSprite(2, 
										starScene.currentRow.get(index));
							}
						}
					}
				}
				
				
				// Runs after the callbacks above, so a round they started has already spawned its
				// own particles.
				starScene.activeSprites.remove(this);
				starScene.spritePool.recycle(this);
			}
		}
	}
	
	@Override
	public void release() {
		view.z();
		view.g();
	}
}
