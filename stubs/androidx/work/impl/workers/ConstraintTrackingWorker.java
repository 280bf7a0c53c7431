package androidx.work.impl.workers;

/**
 * Stand-in for WorkManager's constraint tracking worker (the obfuscated build the code was
 * compiled against): its lock, whether its constraints are unmet, and its result future.
 */
public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";

    /** The lock. */
    public final Object g = new Object();
    /** Whether the constraints are unmet. */
    public volatile boolean h_2;
    /** The result. */
    public final d.d.c.a.a.a_2<Object> i_2 = new d.d.c.a.a.a_2<>();

    /** Ends with a retry. */
    public void b() {
        i_2.complete(RETRY);
    }
}
