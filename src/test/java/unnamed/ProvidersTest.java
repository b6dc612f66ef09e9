/*
 * Robolectric tests of the wiring code: the listener registry builder, the object, controller and
 * task-result providers, and factories that assemble an event set, an executor pool and a service
 * from DaggerProvider arguments. The of() helper wraps fixed objects as providers so tests can
 * check identity with assertSame. The event-set and pool factories also read the static
 * AppConfig.executor, so those tests set it first and the @After hook clears it.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ListenerRegistry, and the providers and factories. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    /**
     * Wraps one value as a DaggerProvider whose get() hands back that same instance on every call.
     */
    static <T> DaggerProvider<T> of(final T value) {
        return new DaggerProvider<T>() {
            @Override
            public T get() {
                return value;
            }
        };
    }

    @After
    public void resetExecutor() {
        // AppConfig.executor is static; clearing it keeps a test that expects a
        // NullPointerException from passing or failing because of another test's executor.
        AppConfig.executor = null;
    }

    @Test
    public void listenerRegistryBuildsHolderWithListenersAndExecutors() {
        Executor direct = TaskExecutors.DIRECT;
        Executor other = new TaskExecutor(direct);
        LoadListener load = new LoadListener();
        ImpressionListener impression = new ImpressionListener() { };
        EventDispatcher dispatcher = new EventDispatcher();

        // Load is added three times, twice with the same direct executor and once with another, so
        // the holder shows how duplicates are handled.
        ListenerRegistryHolder holder = new ListenerRegistry().addLoadListener(load, direct)
                .addLoadListener(load, direct).addLoadListener(load, other)
                .addImpressionListener(impression, direct).setDispatcher(dispatcher).build();

        // Two, not three: the repeated (load, direct) pair counts once, and a newly built
        // ListenerWrapper is found in the set, so wrappers compare by listener and executor.
        assertEquals(2, holder.loadListeners.size());
        assertTrue(holder.loadListeners.contains(new ListenerWrapper<>(load, other)));
        assertEquals(Collections.singleton(new ListenerWrapper<>(impression, direct)), holder.impressionListeners);
        assertTrue(holder.showListeners.isEmpty());
        assertSame(dispatcher, holder.dispatcher);
    }

    @Test
    public void objectProviderGivesTheModuleObjectAndRejectsNull() {
        assertNotNull(new ObjectProvider(new ObjectModule()).get());
        ObjectProvider empty = new ObjectProvider(new ObjectModule() {
            @Override
            public ProvidedObject provideObject() {
                return null;
            }
        });
        // The module returns null, and getObject is expected to throw NullPointerException instead
        // of passing the null on.
        try {
            empty.getObject();
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void providerFactoryGivesTheAdManagersController() {
        LiteAdManager manager = new LiteAdManager();
        // The factory hands back the very controller the manager holds.
        assertSame(manager.getVideoController(), ProviderFactory.create(manager).provideVideoController());
    }

    @Test
    public void taskResultProviderGivesCompletedFuture() throws Exception {
        ResultFuture<TaskResult> future = new TaskResultProvider("1.2", "12").get();
        // The future is already done on return, so the get() calls below don't block.
        assertTrue(future.isDone());
        assertEquals("1.2", future.get().versionName);
        assertEquals("12", future.get().versionCode);
    }

    @Test
    public void eventSetHoldsPayloadWithSharedExecutorUnlessJsonIsNull() {
        EventPayload payload = new EventPayload();
        AppConfig.executor = new TaskExecutor(TaskExecutors.DIRECT);

        Set set = (Set) new EventSetFactory(of(payload), of(TaskExecutors.DIRECT), of(new JSONObject())).get();
        // The wrapper pairs the payload with AppConfig.executor, not with the TaskExecutors.DIRECT
        // given by the second provider.
        assertEquals(Collections.singleton(new ListenerWrapper<>(payload, AppConfig.executor)), set);
        // A null JSONObject from the third provider gives an empty set.
        assertTrue(((Set) new EventSetFactory(of(payload), of(TaskExecutors.DIRECT), of((JSONObject) null)).get()).isEmpty());

        AppConfig.executor = null;
        try {
            // With the shared executor cleared and a non-null JSON, get() is expected to throw
            // NullPointerException.
            new EventSetFactory(of(payload), of(TaskExecutors.DIRECT), of(new JSONObject())).get();
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void executorPoolFactoryBuildsPoolFromProvidersAndSharedExecutor() {
        PoolConfig config = new PoolConfig();
        PoolMonitor monitor = new PoolMonitor();
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        AppConfig.executor = new TaskExecutor(TaskExecutors.DIRECT);
        ExecutorPoolFactory factory = new ExecutorPoolFactory(of(config), new SignalSourceFactory(),
                of(monitor), of(service), of(AppConfig.executor));

        ExecutorPool pool = factory.get();
        assertSame(config, pool.config);
        assertNotNull(pool.signals);
        assertSame(monitor, pool.monitor);
        assertSame(service, pool.service);
        assertSame(AppConfig.executor, pool.executor);
        service.shutdown();

        AppConfig.executor = null;
        try {
            // Throws although the fifth provider still holds the old executor, so get() is
            // expected to read AppConfig.executor again on each call.
            factory.get();
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            // A plain provider of SignalSource where the SignalSourceFactory goes is expected to
            // make get() throw ClassCastException.
            new ExecutorPoolFactory(of(config), of(new SignalSource()), of(monitor), of(service), null).get();
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void serviceFactoryBuildsNewServiceFromContextModule() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceConfig config = new ServiceConfig();
        ServiceClock clock = new ServiceClock();
        ServiceFactory factory = new ServiceFactory(new ContextModule(context), of(config),
                of(new ServiceCredentials()), of(new ServiceExecutor()), of(clock));

        ManagedService service = (ManagedService) factory.get();
        assertSame(context, service.context);
        assertSame(config, service.config);
        assertSame(clock, service.clock);
        // Each get() builds a new service rather than reusing the first.
        assertNotSame(service, factory.get());
        try {
            // A plain provider in place of the ContextModule is expected to throw
            // ClassCastException.
            new ServiceFactory(of(context), of(config), null, null, null).get();
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
