package e.a.c.e;

/**
 * Stand-in for the engine's sprite (the engine itself is not rebuilt here): an entity showing a
 * texture region, sized from the region, with its blend functions.
 */
public class a_2 extends e.a.c.a_2 {
    public final e.a.e.f.j.b_2 region;
    /** Source blend function. */
    public int P;
    /** Destination blend function. */
    public int Q;

    public a_2(float x, float y, e.a.e.f.j.b_2 region, e.a.e.h.d_2 vertexBufferManager) {
        super(x, y);
        this.region = region;
        s(region.width, region.height);
    }
}
