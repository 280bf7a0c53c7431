package engine.android.host;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the engine host's wallpaper service: the service that holds the engine.
 */
public abstract class EngineHost extends WallpaperService {
    /** Fully qualified: inside a WallpaperService, Engine names Android's wallpaper engine. */
    public engine.core.Engine engine;
}
