package e.a.f.d;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import engine.android.host.EngineHost;

/**
 * Stand-in for the engine's live wallpaper service (the engine itself is not rebuilt here). When
 * Android asks for the wallpaper engine, the subclass creates the game engine; when that wallpaper
 * engine first becomes visible, the game is created through the callbacks (resources, scene,
 * game created), then frames run on the main looper while it is visible.
 */
public abstract class a_2 extends EngineHost {
    public static final long FRAME_MILLIS = 16;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean gameCreated;
    public long lastFrameTime;

    public final Runnable frame = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            engine.onDrawFrame((now - lastFrameTime) / 1000f);
            lastFrameTime = now;
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /** Creates the game engine. */
    public abstract engine.core.Engine createEngine();

    /** Creates the resources, then goes on through the callback. */
    public abstract void loadTextures(e.a.f.a_2 callback);

    @Override
    public WallpaperService.Engine onCreateEngine() {
        engine = createEngine();
        return new WallpaperEngine();
    }

    /** The game was created. */
    public void d() {
        gameCreated = true;
    }

    /** Resumes: starts the frames. */
    public void h() {
        handler.removeCallbacks(frame);
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    /** Android's wallpaper engine, which starts and stops the game with its visibility. */
    public class WallpaperEngine extends WallpaperService.Engine {
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (!visible) {
                handler.removeCallbacks(frame);
            } else if (gameCreated) {
                h();
            } else {
                loadTextures(new a_2$c(a_2.this, new a_2$b(a_2.this, new a_2$a(a_2.this))));
            }
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(frame);
        }
    }
}
