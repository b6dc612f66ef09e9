/*
 * Hands out the single Context it was built with, through both getContext and the provider's get,
 * so every consumer gets that same instance.
 */
package unnamed;

import android.content.Context;

/** Provides the Context it was built with. */
public final class ContextModule implements DaggerProvider<Context> {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}
