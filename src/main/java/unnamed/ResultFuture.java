/*
 * A FutureTask that gets its value by running the given Callable once when run.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A future result. */
public class ResultFuture<V> extends FutureTask<V> {
    public ResultFuture(Callable<V> callable) {
        super(callable);
    }
}
