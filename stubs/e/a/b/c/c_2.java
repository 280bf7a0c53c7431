package e.a.b.c;

/**
 * Stand-in for the engine's update handler: called with the seconds elapsed on each update of
 * the entity it is registered on.
 */
public interface c_2 {
    void update(float secondsElapsed);
}
