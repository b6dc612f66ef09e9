/*
 * Pairs a listener with the Executor it is paired with and gives the pair value equality, so two
 * wrappers of the same listener on the same executor count as one in hash-based collections.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;

/** A listener with the Executor it runs on; equal when both are equal. */
public final class ListenerWrapper<T> {
    public final T listener;
    public final Executor executor;

    public ListenerWrapper(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenerWrapper && Objects.equals(listener, ((ListenerWrapper<?>) o).listener)
                && Objects.equals(executor, ((ListenerWrapper<?>) o).executor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(listener, executor);
    }
}
