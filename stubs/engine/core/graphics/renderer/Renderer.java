package engine.core.graphics.renderer;

/**
 * Stand-in for the engine host's renderer (the renderer is not rebuilt here): the size it draws
 * at.
 */
public class Renderer {
    public final int width;
    public final int height;

    public Renderer(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
