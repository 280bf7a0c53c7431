package b.w.r.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Runs one step of a ConstraintTrackingWorker under that worker's lock g, so the h_2 check and the
 * following call see a consistent state.
 */
public class a_2 implements Runnable {
    public final d.d.c.a.a.a_2 b;
    public final ConstraintTrackingWorker c;

    public a_2(ConstraintTrackingWorker worker, d.d.c.a.a.a_2 future) {
        this.c = worker;
        this.b = future;
    }

    @Override
    public void run() {
        synchronized(this.c.g) {
            // When h_2 is set, b() is called and the future is never passed to i_2.
            if(this.c.h_2) {
                this.c.b();
                return;
            }

            this.c.i_2.l(this.b);
        }
    }
}
