package b.w.r.q;

import static org.junit.Assert.assertEquals;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import org.junit.Test;

public class ConstraintStepTest {

    @Test
    public void unmetConstraintsRetryAndMetOnesFollowTheInnerFuture() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.h_2 = true;
        d.d.c.a.a.a_2<Object> inner = new d.d.c.a.a.a_2<>();
        new a_2(unmet, inner).run();
        assertEquals(ConstraintTrackingWorker.RETRY, unmet.i_2.getNow(null));

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        new a_2(met, inner).run();
        assertEquals(false, met.i_2.isDone());
        inner.complete("success");
        assertEquals("success", met.i_2.get());
    }
}
