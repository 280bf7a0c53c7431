/*
 * Runs star particles over the current background's star row. startRound spawns one particle per
 * type 1 star; each finishing ParticleSprite counts down the scene's remaining counts, spawns type
 * 2 stars one at a time, and starts the next round.
 */
package app.scene;

import java.util.ArrayList;

import app.ui.pool.BaseSprite;
import app.ui.pool.Layer;
import app.ui.pool.Scene;
import app.stars.ParticleSprite;
import app.stars.Star;
import app.stars.StarMap;

public class StarScene extends StarStage implements Scene {
	public ArrayList<BaseSprite> activeSprites;
	
	public Layer spritePool;
	
	public e.a.c.a_2 rootSprite;
	
	public StarMap starMap;
	
	public int phase;	// 当前处于的阶段 1-制作横向的过渡，2-制作纵向的过渡
	
	public int horizontalCount;	// 横向个数
	public int remainingHorizontal;	// 剩余横向个数
	public int remainingVertical;	// 剩余纵向个数
	public ArrayList<Star> currentRow;	// 当前场景正在使用的点
	
	
	@Override
	public void update(float tpf) {
		super.update(tpf);
	}
	
	
	/**
	 * Reuses the last sprite of bucket type - 1 or builds a new ParticleSprite, and moves it into
	 * spritePool.locked. The view is attached to rootSprite only when view.m() returns false, and
	 * activeSprites must not be null.
	 */
	public final void spawnSprite(int type, Star star) {	
		spritePool.queued = spritePool.unlockedBuckets.get(type - 1);
		
		if (spritePool.queued.size() > 0) {	
			spritePool.current = spritePool.queued.get(
					spritePool.queued.size() - 1);	
			spritePool.queued.remove(spritePool.current);	
			spritePool.locked.add(spritePool.current);	
			spritePool.current.show();	
		}
		else {	
			ParticleSprite newSprite = new ParticleSprite(type, this);	
			newSprite.show();	
			spritePool.current = newSprite;	
			spritePool.locked.add(newSprite);	
		}
		
		
		ParticleSprite particle = (ParticleSprite) spritePool.current;
		particle.star = star;
		particle.view.n(star.screenX, star.screenY);
		if (!particle.view.m()) {
			rootSprite.w(particle.view);
		}
		
		activeSprites.add(particle);
	}
	
	public final void startRound() {
		remainingHorizontal = 0;
		remainingVertical = 0;
		
		// backgroundIndex 1 to 17 maps to imgs 0 to 16. Type 1 stars must precede type 2, since
		// indexes 0 to horizontalCount - 1 spawn as type 1; e.g. types [1,1,2,2,2] give
		// horizontalCount 2 and remainingVertical 3. A row with no type 1 stars must not be empty.
		currentRow = starMap.imgs[backgroundIndex - 1].activeRow;
		
		for (int i = 0; i < currentRow.size(); i++) {
			if (currentRow.get(i).type == 1) remainingHorizontal ++;
			else if (currentRow.get(i).type == 2) remainingVertical ++;
		}
		
		horizontalCount = remainingHorizontal;
		if (remainingHorizontal == 0) {
			spawnSprite(2, currentRow.get(0));
			phase = 2;
		}
		else {
			for (int j = 0; j < horizontalCount; j++) {
				spawnSprite(1, currentRow.get(j));
			}
			phase = 1;
		}
	}
}
