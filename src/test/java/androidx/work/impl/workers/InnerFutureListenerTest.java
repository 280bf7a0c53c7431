/*
 * Covers both outcomes of InnerFutureListener.run on fresh workers. A worker with
 * mAreConstraintsUnmet set ends with a retry result, and a worker with met constraints has an
 * mFuture that stays pending until the inner future completes and then carries its value.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InnerFutureListenerTest {

    static ConstraintTrackingWorker worker() {
        // Builds a worker with a random id, an empty tag list, a run attempt count of zero and
        // null for every other argument.
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(),
                null, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null));
    }

    @Test
    public void unmetConstraintsRetryAndMetOnesFollowTheInnerFuture() throws Exception {
        ConstraintTrackingWorker unmet = worker();
        unmet.mAreConstraintsUnmet = true;
        SettableFuture<Result> inner = SettableFuture.create();
        new InnerFutureListener(unmet, inner).run();
        assertEquals(Result.retry(), unmet.mFuture.get());

        ConstraintTrackingWorker met = worker();
        new InnerFutureListener(met, inner).run();
        // Setting the future only links mFuture to the inner one, so nothing is done until
        // inner.set runs.
        assertFalse(met.mFuture.isDone());
        inner.set(Result.success());
        assertEquals(Result.success(), met.mFuture.get());
    }
}
