package unnamed;

import java.util.concurrent.Callable;

/** Helpers for ResultFuture. */
public final class FutureUtils {
    /** A future that is already done with the value. */
    public static <V> ResultFuture<V> immediateFuture(final V value) {
        ResultFuture<V> future = new ResultFuture<>(new Callable<V>() {
            @Override
            public V call() {
                return value;
            }
        });
        future.run();
        return future;
    }
}
