/*
 * Keeps entities as a tree of plain fields: setters only store values, update runs this entity's
 * handlers and then its children, and drawing only recurses.
 */
package e.a.c;

import java.util.ArrayList;

/**
 * Stand-in for the engine's entity (the engine itself is not rebuilt here): a node with position,
 * size, rotation, alpha, update handlers and children. Children are kept in a list walked by
 * index, so a child attached from another thread or during an update does not break the walk.
 */
public class a_2 implements b_2 {

    /** The colour; {@code d_4} is its alpha. */
    public static class Color {
        public float d_4 = 1f;
    }

    public final Color i = new Color();
    public final ArrayList<b_2> children = new ArrayList<>();
    public final ArrayList<e.a.b.c.c_2> handlers = new ArrayList<>();
    public a_2 parent;
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public boolean visible = true;
    public boolean ignoreUpdate;
    public boolean disposed;

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public synchronized void w(b_2 child) {
        ((a_2) child).parent = this;
        children.add(child);
    }

    @Override
    public void z() {
        if (parent != null) {
            synchronized (parent) {
                parent.children.remove(this);
            }
            parent = null;
        }
    }

    @Override
    public void g() {
        disposed = true;
    }

    @Override
    public boolean m() {
        return parent != null;
    }

    @Override
    public void n(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void H(e.a.b.c.c_2 handler) {
        handlers.add(handler);
    }

    @Override
    public void k(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public float r() {
        return rotation;
    }

    @Override
    public void e(float alpha) {
        i.d_4 = alpha;
    }

    @Override
    public float u() {
        return i.d_4;
    }

    @Override
    public void s(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void d(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void update(float secondsElapsed) {
        if (ignoreUpdate) {
            return;
        }
        for (int index = 0; index < handlers.size(); index++) {
            handlers.get(index).update(secondsElapsed);
        }
        for (int index = 0; index < children.size(); index++) {
            children.get(index).update(secondsElapsed);
        }
    }

    /**
     * Draws nothing of its own and only passes the call to visible children, so sprites built on
     * this stub put no pixels on screen, unlike the engine's sprites, which draw their texture.
     */
    @Override
    public void G(e.a.e.g.c_2 gl, e.a.b.b.a_2 camera) {
        for (int index = 0; index < children.size(); index++) {
            final b_2 child = children.get(index);
            if (((a_2) child).visible) {
                child.G(gl, camera);
            }
        }
    }
}
