/*
 * Holds the Context, configuration, credentials, executor and clock a service was created from, as
 * final fields set once by the constructor; it has no behaviour of its own.
 */
package unnamed;

import android.content.Context;

/** A service with what it was built from. */
public final class ManagedService {
    public final Context context;
    public final ServiceConfig config;
    public final ServiceCredentials credentials;
    public final ServiceExecutor executor;
    public final ServiceClock clock;

    public ManagedService(Context context, ServiceConfig config, ServiceCredentials credentials,
            ServiceExecutor executor, ServiceClock clock) {
        this.context = context;
        this.config = config;
        this.credentials = credentials;
        this.executor = executor;
        this.clock = clock;
    }
}
