/*
 * Hands every sprite in the scene's activeSprites back to spritePool and drops the list.
 */
package app.scene;

// 清理粒子：回收所有活动中的粒子
public class SceneCleanupTask implements Runnable {
	public final StarScene scene;
	
	@Override
	public void run() {
		if (scene.activeSprites != null) {
			for (int i = 0; i < scene.activeSprites.size(); i ++) {
				scene.spritePool.recycle(scene.activeSprites.get(i));
			}
			// With the list null, a second run does nothing, and spawnSprite needs a new list
			// before it can add again.
			scene.activeSprites = null;
		}
	}

	public SceneCleanupTask(StarScene _scene) {
		this.scene = _scene;
	}
}
