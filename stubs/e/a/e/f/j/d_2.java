package e.a.e.f.j;

/**
 * Stand-in for the engine's tiled texture region (the engine itself is not rebuilt here): a
 * region cut into columns and rows of equal tiles.
 */
public class d_2 extends b_2 {
    public final int columns;
    public final int rows;

    public d_2(e.a.e.f.h.c.a_2 texture, int x, int y, int width, int height, int columns,
            int rows) {
        super(texture, x, y, width, height);
        this.columns = columns;
        this.rows = rows;
    }
}
