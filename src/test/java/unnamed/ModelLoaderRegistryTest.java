/*
 * Tests for ModelLoaderRegistry. Factories are registered per pair of model class and data class.
 * Lookup first tries the exact model class and then registrations for its superclasses. Built
 * loaders and misses are cached until the next register call, and register reports which factory
 * it replaced. CountingFactory counts its builds and records the last model its loader saw, so a
 * test can tell whether the registry built a new loader or reused one. The first test also shows
 * UrlStreamLoader's factory resolving its own loader through the same registry.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ModelLoaderRegistry lookups and caching, and UrlStreamLoader's factory over it. */
@RunWith(RobolectricTestRunner.class)
public class ModelLoaderRegistryTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty registry.
     */
    final ModelLoaderRegistry registry = new ModelLoaderRegistry(RuntimeEnvironment.getApplication());

    /** A factory that counts its builds; its loader records the model it is asked for. */
    static class CountingFactory<T, Y> implements ModelLoaderFactory<T, Y> {
        int builds;
        Object model;
        /**
         * Every loader this factory builds returns this one fetcher, so assertSame can trace a
         * result back to this factory.
         */
        final DataFetcher<Y> fetcher = new DataFetcher<>();

        @Override
        public ModelLoader<T, Y> build(Context context, ModelLoaderRegistry factories) {
            builds++;
            return new ModelLoader<T, Y>() {
                @Override
                public DataFetcher<Y> getFetcher(T m, int width, int height) {
                    // Records the model so a test can check what reached the loader.
                    model = m;
                    return fetcher;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    @Test
    public void urlLoaderFetchesThroughRegisteredUrlModelLoader() throws Exception {
        CountingFactory<UrlModel, InputStream> models = new CountingFactory<>();
        registry.register(UrlModel.class, InputStream.class, models);
        registry.register(URL.class, InputStream.class, new UrlStreamLoader.UrlLoaderFactory());
        URL url = new URL("http://example.com/a.mp4");

        ModelLoader<URL, InputStream> loader = registry.getModelLoader(URL.class, InputStream.class);

        assertTrue(loader instanceof UrlStreamLoader);
        // The URL loader wraps the URL in a UrlModel and passes it to the loader registered for
        // UrlModel: the fetcher is the counting factory's, and the recorded model holds the same
        // URL object.
        assertSame(models.fetcher, loader.getFetcher(url, 10, 20));
        assertSame(url, ((UrlModel) models.model).url);
    }

    @Test
    public void exactClassWinsThenSuperclassMatches() {
        CountingFactory<Object, String> forObject = new CountingFactory<>();
        CountingFactory<Integer, String> forInteger = new CountingFactory<>();
        registry.register(Object.class, String.class, forObject);
        registry.register(Integer.class, String.class, forInteger);

        // Integer has its own registration, so forInteger builds. Long has none and falls back
        // through its superclasses to Object's factory, which receives 2L.
        registry.getModelLoader(Integer.class, String.class).getFetcher(1, 0, 0);
        assertEquals(1, forInteger.builds);
        registry.getModelLoader(Long.class, String.class).getFetcher(2L, 0, 0);
        assertEquals(1, forObject.builds);
        assertEquals(2L, forObject.model);
    }

    @Test
    public void loadersAndMissesAreCachedUntilRegister() {
        CountingFactory<String, Integer> factory = new CountingFactory<>();
        registry.register(String.class, Integer.class, factory);
        // Two lookups return the same loader instance after a single build.
        assertSame(registry.getModelLoader(String.class, Integer.class),
                registry.getModelLoader(String.class, Integer.class));
        assertEquals(1, factory.builds);

        // A miss returns null and stays null until something is registered.
        assertNull(registry.getModelLoader(Integer.class, Integer.class));
        assertNull(registry.getModelLoader(Integer.class, Integer.class));
        CountingFactory<Integer, Integer> later = new CountingFactory<>();
        // Registering clears the caches: the Integer pair now resolves, and the String pair is
        // built again, bringing builds to 2.
        registry.register(Integer.class, Integer.class, later);
        assertNotNull(registry.getModelLoader(Integer.class, Integer.class));
        registry.getModelLoader(String.class, Integer.class);
        assertEquals(2, factory.builds);
    }

    @Test
    public void registerReturnsReplacedFactoryUnlessStillRegistered() {
        CountingFactory<String, Integer> first = new CountingFactory<>();
        // The first register for a pair returns null, and registering over it returns the factory
        // it replaced.
        assertNull(registry.register(String.class, Integer.class, first));
        assertSame(first, registry.register(String.class, Integer.class, new CountingFactory<String, Integer>()));

        // Raw types let one factory be registered for both Long and Short.
        CountingFactory shared = new CountingFactory();
        registry.register(Long.class, Integer.class, shared);
        registry.register(Short.class, Integer.class, shared);
        // Replacing Long's entry returns null because the shared factory is still registered under
        // Short.
        assertNull(registry.register(Long.class, Integer.class, new CountingFactory()));
    }
}
