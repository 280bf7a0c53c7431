package e.a.e.f;

import java.util.ArrayList;

/**
 * Stand-in for the engine's texture manager (the engine itself is not rebuilt here): the
 * textures loaded now.
 */
public class d_2 {
    public final ArrayList<e.a.e.f.h.c.a_2> loaded = new ArrayList<>();
}
