package engine.core.graphics.renderer;

/**
 * Stand-in for the engine host's renderer that draws at the screen's size.
 */
public class ScreenRenderer extends Renderer {

    public ScreenRenderer(int width, int height) {
        super(width, height);
    }
}
