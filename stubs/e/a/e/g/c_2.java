package e.a.e.g;

/**
 * Stand-in for the engine's GL state (the renderer is not rebuilt here): remembers what a draw
 * switched on.
 */
public class c_2 {
    public boolean dither;

    /** Enables dithering. */
    public void a() {
        dither = true;
    }
}
