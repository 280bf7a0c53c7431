package engine.core.tasks.queue;

import java.util.ArrayList;

/**
 * Stand-in for the engine host's task queue: runnables waiting for the next frame. Callers lock
 * on the queue.
 */
public class TaskQueue {
    public final ArrayList<Runnable> pending = new ArrayList<>();
}
