package app.wallpaper;

/**
 * Base class for the wallpaper's scene.
 */
public abstract class BaseWallpaperEntity extends e.a.c.c.b_2 {
}
