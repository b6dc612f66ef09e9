/*
 * Builds a new ManagedService on every get() from a context and four other injected providers,
 * without caching the result.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements Provider
{
    public final DaggerProvider<Context> contextProvider;
    public final DaggerProvider<ServiceConfig> configProvider;
    public final DaggerProvider<ServiceCredentials> credentialsProvider;
    public final DaggerProvider<ServiceExecutor> executorProvider;
    public final DaggerProvider<ServiceClock> clockProvider;


    public ServiceFactory(DaggerProvider<Context> contextProvider, DaggerProvider<ServiceConfig> configProvider, DaggerProvider<ServiceCredentials> credentialsProvider, DaggerProvider<ServiceExecutor> executorProvider, DaggerProvider<ServiceClock> clockProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.credentialsProvider = credentialsProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * The context provider is cast to ContextModule and read through getContext, so any other
     * DaggerProvider fails with ClassCastException. The other four values come from their
     * providers' get() in argument order.
     */
    @Override
    public final Object get() { return new ManagedService(((ContextModule) this.contextProvider).getContext(), this.configProvider.get(), this.credentialsProvider.get(), this.executorProvider.get(), this.clockProvider.get()); }
}
