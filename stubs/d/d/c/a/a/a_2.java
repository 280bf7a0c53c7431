package d.d.c.a.a;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for Guava's listenable future (the obfuscated build the code was compiled against).
 */
public class a_2<V> extends CompletableFuture<V> {

    /** Completes as the other future completes. */
    public void l(a_2<? extends V> other) {
        other.whenComplete((value, error) -> {
            if (error != null) {
                completeExceptionally(error);
            } else {
                complete(value);
            }
        });
    }
}
