package e.a.e.f;

/**
 * Stand-in for the engine's texture options (the engine itself is not rebuilt here): the nine
 * presets the texture registry picks from by code.
 */
public class f {
    public static final f f = new f();
    public static final f g = new f();
    public static final f h = new f();
    public static final f i = new f();
    public static final f j = new f();
    public static final f k = new f();
    public static final f l = new f();
    public static final f m = new f();
    public static final f n = new f();
}
