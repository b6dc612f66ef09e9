/*
 * Provides a set that holds at most one ListenerWrapper, which pairs the provided EventPayload
 * with the static AppConfig executor. The set is empty when the JSON provider yields null and a
 * singleton otherwise. Both the executor and the set are null-checked.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class EventSetFactory implements Provider
{
    public final DaggerProvider<EventPayload> eventsProvider;
    public final DaggerProvider<JSONObject> jsonProvider;


    public EventSetFactory(DaggerProvider<EventPayload> eventsProvider, DaggerProvider<Executor> executorProvider, DaggerProvider<JSONObject> jsonProvider) {
        this.eventsProvider = eventsProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public final Object get() {
        EventPayload events = this.eventsProvider.get();
        TaskExecutor executor = AppConfig.executor;
        Preconditions.checkNotNull(executor);
        Set set;
        // Only the null check matters here, and the JSON content itself is not read.
        if (this.jsonProvider.get() == null) {
            set = Collections.emptySet();
        } else {
            set = Collections.singleton(new ListenerWrapper<>(events, executor));
        }
        Preconditions.checkNotNull(set);
        return set;
    }
}
