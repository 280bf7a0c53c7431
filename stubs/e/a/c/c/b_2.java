package e.a.c.c;

/**
 * Stand-in for the engine's scene (the engine itself is not rebuilt here): the root entity that
 * the engine updates and draws each frame.
 */
public class b_2 extends e.a.c.a_2 {

    public b_2() {
        super(0f, 0f);
    }
}
