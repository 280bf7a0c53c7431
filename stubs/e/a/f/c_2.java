package e.a.f;

/**
 * Stand-in for the engine's populate-scene callback (the engine itself is not rebuilt here).
 */
public interface c_2 {
}
