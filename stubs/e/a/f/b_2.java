package e.a.f;

/**
 * Stand-in for the engine's create-scene callback (the engine itself is not rebuilt here).
 */
public interface b_2 {
}
