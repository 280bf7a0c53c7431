package engine.core.camera;

/**
 * Stand-in for the engine host's camera: the engine's camera, resizable in place.
 */
public class Camera extends e.a.b.b.a_2 {

    public Camera(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public void set(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
