package e.a.b.b;

/**
 * Stand-in for the engine's camera (the engine itself is not rebuilt here): the visible
 * rectangle handed to every draw call.
 */
public class a_2 {
    public float x;
    public float y;
    public float width;
    public float height;

    public a_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
