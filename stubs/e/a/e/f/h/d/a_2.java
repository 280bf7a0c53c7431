package e.a.e.f.h.d;

/**
 * Stand-in for the engine's base texture source (the engine itself is not rebuilt here): its
 * place and size in the atlas.
 */
public abstract class a_2 {
    public int a;
    public int b;
    /** Width. */
    public int c;
    /** Height. */
    public int d_4;

    public a_2(int x, int y, int width, int height) {
        this.a = x;
        this.b = y;
        this.c = width;
        this.d_4 = height;
    }
}
