package engine.core;

import engine.core.camera.Camera;
import engine.core.graphics.renderer.Renderer;
import engine.core.tasks.queue.TaskQueue;

/**
 * Stand-in for the engine host's engine (the engine itself is not rebuilt here): each frame runs
 * the queued tasks, then updates and draws the scene.
 */
public class Engine {
    /** Vertex buffer manager. */
    public final e.a.e.h.d_2 l = new e.a.e.h.d_2();
    /** Texture manager. */
    public final e.a.e.f.d_2 m = new e.a.e.f.d_2();
    /** The scene. */
    public e.a.c.c.b_2 r;
    public final TaskQueue taskQueue = new TaskQueue();
    public final e.a.e.g.c_2 gl = new e.a.e.g.c_2();
    public final Camera camera;
    public final Renderer renderer;
    public int frames;

    public Engine(Camera camera, Renderer renderer) {
        this.camera = camera;
        this.renderer = renderer;
    }

    public void onDrawFrame(float secondsElapsed) {
        synchronized (taskQueue) {
            for (int index = 0; index < taskQueue.pending.size(); index++) {
                taskQueue.pending.get(index).run();
            }
            taskQueue.pending.clear();
        }
        if (r != null) {
            r.update(secondsElapsed);
            r.G(gl, camera);
        }
        frames++;
    }
}
