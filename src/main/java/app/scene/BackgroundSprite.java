/*
 * Background sprite built by BackgroundLoadTask; each G call draws through the base class and then
 * calls a() on the graphics object.
 */
package app.scene;

public class BackgroundSprite extends e.a.c.e.a_2 {
	
	public BackgroundSprite(BackgroundLoadTask _loadTask, float x, 
			float y, e.a.e.f.j.b_2 region, e.a.e.h.d_2 vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
	}
	
	@Override
	public void G(e.a.e.g.c_2 graphics, e.a.b.b.a_2 camera) {
		super.G(graphics, camera);
		
		graphics.a();
	}
}
