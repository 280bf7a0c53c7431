/*
 * A Layer that keeps a reference to the StarScene it belongs to.
 */
package app.scene;

import app.ui.pool.Layer;

public class SceneLayer extends Layer {
	public final StarScene scene;
	
	public SceneLayer(StarScene _scene) {
		this.scene = _scene;
	}
}
