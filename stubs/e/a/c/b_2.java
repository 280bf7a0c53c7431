package e.a.c;

/**
 * Stand-in for the engine's entity type (the engine itself is not rebuilt here).
 */
public interface b_2 {
    /** Attaches a child. */
    void w(b_2 child);

    /** Detaches this entity from its parent. */
    void z();

    /** Disposes this entity. */
    void g();

    /** Whether this entity has a parent. */
    boolean m();

    /** Sets the position. */
    void n(float x, float y);

    /** Registers an update handler. */
    void H(e.a.b.c.c_2 handler);

    /** Sets the rotation. */
    void k(float rotation);

    /** The rotation. */
    float r();

    /** Sets the alpha. */
    void e(float alpha);

    /** The alpha. */
    float u();

    /** Sets the size. */
    void s(float width, float height);

    /** Ignores updates while set. */
    void d(boolean ignoreUpdate);

    void setVisible(boolean visible);

    float getWidth();

    float getHeight();

    void update(float secondsElapsed);

    /** Draws this entity and its visible children. */
    void G(e.a.e.g.c_2 gl, e.a.b.b.a_2 camera);
}
