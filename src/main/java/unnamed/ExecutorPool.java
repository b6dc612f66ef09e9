/*
 * Holds the five parts a pool is built from, each set once in the constructor and never changed.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** A pool of executors with what it was built from. */
public final class ExecutorPool {
    public final PoolConfig config;
    public final SignalSource signals;
    public final PoolMonitor monitor;
    public final ScheduledExecutorService service;
    public final TaskExecutor executor;

    public ExecutorPool(PoolConfig config, SignalSource signals, PoolMonitor monitor,
            ScheduledExecutorService service, TaskExecutor executor) {
        this.config = config;
        this.signals = signals;
        this.monitor = monitor;
        this.service = service;
        this.executor = executor;
    }
}
