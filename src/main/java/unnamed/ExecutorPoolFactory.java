/*
 * Builds a new ExecutorPool on every get() from four injected providers plus the static AppConfig
 * executor. Nothing is cached, so each call creates a separate pool.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorPoolFactory implements Provider<ExecutorPool>
{
    public final DaggerProvider<PoolConfig> poolConfigProvider;
    public final DaggerProvider<SignalSource> signalProvider;
    public final DaggerProvider<PoolMonitor> monitorProvider;
    public final DaggerProvider<ScheduledExecutorService> executorProvider;


    public ExecutorPoolFactory(DaggerProvider<PoolConfig> poolConfigProvider, DaggerProvider<SignalSource> signalProvider, DaggerProvider<PoolMonitor> monitorProvider, DaggerProvider<ScheduledExecutorService> executorProvider, DaggerProvider<TaskExecutor> taskExecutorProvider) {
        this.poolConfigProvider = poolConfigProvider;
        this.signalProvider = signalProvider;
        this.monitorProvider = monitorProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final ExecutorPool get() {
        PoolConfig poolConfig = this.poolConfigProvider.get();
        // The signal provider is cast to SignalSourceFactory, so any other DaggerProvider passed
        // as signalProvider fails here with ClassCastException.
        SignalSource signals = ((SignalSourceFactory) this.signalProvider).get();
        PoolMonitor monitor = this.monitorProvider.get();
        ScheduledExecutorService service = this.executorProvider.get();
        // This is read from the static AppConfig field, which must be set before get() runs. A
        // null value makes checkNotNull throw before any pool is built.
        TaskExecutor executor = AppConfig.executor;
        Preconditions.checkNotNull(executor);
        return new ExecutorPool(poolConfig, signals, monitor, service, executor);
    }
}
