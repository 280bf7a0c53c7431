/*
 * Holds process-wide static handles to the engine host, renderer, camera and a main-thread
 * handler, and lets other threads hand work to the engine's task queue. init must run before
 * getEngine or queueOnEngine, since both read the host that init stores.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import engine.android.host.EngineHost;
import engine.core.Engine;
import engine.core.camera.Camera;
import engine.core.graphics.renderer.Renderer;
import engine.core.graphics.renderer.ScreenRenderer;
import engine.core.tasks.queue.TaskQueue;
import lib.support.config.KeyConfig;

public class AppRuntime {

    public static Context appContext;
    public static EngineHost host;
    public static Renderer renderer;
    public static Handler mainHandler;
    public static Camera camera;
    public static boolean initialized = false;

    /**
     * Adds under the queue's own lock, so any code that drains pending must lock the same object
     * to see a consistent list.
     */
    public static void queueOnEngine(Runnable runnable) {
        final TaskQueue queue = getEngine().taskQueue;
        synchronized (queue) {
            queue.pending.add(runnable);
        }
    }

    public static Engine getEngine() {
        if (!initialized) {
            // Throwing null raises a NullPointerException, so any call made before init fails
            // here.
            throw null;
        }
        return host.engine;
    }

    public static void init(EngineHost h) {
        KeyConfig.key = "YOUR_KEY_HERE";
        initialized = true;
        host = h;
        appContext = h.getApplicationContext();
        Prefs.initDisplayMetrics(appContext);

        // On a repeated init the existing camera is resized in place, so code already holding that
        // reference sees the new surface size.
        if (camera == null) {
            camera = new Camera(0.0f, 0.0f, Prefs.surfaceWidth, Prefs.surfaceHeight);
        } else {
            camera.set(0.0f, 0.0f, Prefs.surfaceWidth, Prefs.surfaceHeight);
        }

        renderer = new ScreenRenderer(Prefs.surfaceWidth, Prefs.surfaceHeight);
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }
}
