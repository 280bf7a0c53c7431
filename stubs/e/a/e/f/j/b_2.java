package e.a.e.f.j;

/**
 * Stand-in for the engine's texture region (the engine itself is not rebuilt here): a rectangle
 * of an atlas.
 */
public class b_2 {
    public final e.a.e.f.h.c.a_2 texture;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public b_2(e.a.e.f.h.c.a_2 texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
