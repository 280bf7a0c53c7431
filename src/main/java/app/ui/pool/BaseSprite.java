/*
 * Base for pooled sprites, each tagged with a bucket number and its owning Scene. hide and show
 * toggle the wrapped view, and show also resizes it by the shared Prefs.scale factor.
 */
package app.ui.pool;

import app.core.Prefs;

import e.a.b.c.c_2;
import e.a.c.b_2;

public abstract class BaseSprite implements c_2 {
    public int bucket;
    public b_2 view;
    public float posX;
    public float posY;
    public Scene pool;

    public BaseSprite(int bucket, Scene pool) {
        super();
        this.pool = pool;
        this.bucket = bucket;
    }

    public void hide() {
        this.view.d(true);
        this.view.setVisible(false);
    }

    public abstract void release();

    public void show() {
        this.view.d(false);
        this.view.setVisible(true);
        float scale = Prefs.scale;
        this.view.s(this.view.getWidth() * scale, this.view.getHeight() * scale);
    }
}
