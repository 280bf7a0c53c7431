package app.ui.pool;

/**
 * The scene that owns pooled sprites.
 */
public interface Scene {
}
