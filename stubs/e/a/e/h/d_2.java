package e.a.e.h;

/**
 * Stand-in for the engine's vertex buffer manager (the renderer is not rebuilt here): handed to
 * every sprite, holds nothing.
 */
public class d_2 {
}
