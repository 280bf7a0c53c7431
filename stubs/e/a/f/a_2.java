package e.a.f;

/**
 * Stand-in for the engine's create-resources callback (the engine itself is not rebuilt here).
 */
public interface a_2 {
}
