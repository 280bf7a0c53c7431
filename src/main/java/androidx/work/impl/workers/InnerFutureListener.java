package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs one step of a ConstraintTrackingWorker under that worker's lock, so the
 * mAreConstraintsUnmet check and the following call see a consistent state.
 */
public class InnerFutureListener implements Runnable {
    public final ListenableFuture<ListenableWorker.Result> innerFuture;
    public final ConstraintTrackingWorker worker;

    public InnerFutureListener(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> innerFuture) {
        this.worker = worker;
        this.innerFuture = innerFuture;
    }

    @Override
    public void run() {
        // The unmet check and setFuture run under the worker's mLock, so the flag cannot change
        // between the check and the call that depends on it.
        synchronized(this.worker.mLock) {
            // When mAreConstraintsUnmet is set, setFutureRetry() is called and the future is never
            // passed to mFuture.
            if(this.worker.mAreConstraintsUnmet) {
                this.worker.setFutureRetry();
                return;
            }

            // From here on, mFuture finishes with whatever innerFuture finishes with, and it stays
            // pending while innerFuture does.
            this.worker.mFuture.setFuture(this.innerFuture);
        }
    }
}
