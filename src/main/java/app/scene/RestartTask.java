/*
 * Queued by StarStage.refreshBackground: releases the shown and pending backgrounds, then loads
 * backgroundIndex synchronously.
 */
package app.scene;

public class RestartTask implements Runnable {
	public final StarStage stage;
	
	@Override
	public void run() {
		StarStage.releaseSprites(stage);
		
		stage.loadBackground();
	}

	public RestartTask(StarStage _stage) {
		this.stage = _stage;
	}
}
