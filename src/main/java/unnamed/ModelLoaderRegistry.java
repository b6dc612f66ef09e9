/*
 * Resolves and caches ModelLoader instances for each pair of model class and resource class.
 * getModelLoader checks the cache first. On a miss it finds a factory registered for the exact
 * model class or for a registered supertype, builds the loader with this registry, and caches it.
 * Misses are cached as NULL_MODEL_LOADER, so repeated lookups skip the factory search. register
 * clears the whole cache so that new factories take effect. getModelLoader and register are
 * synchronized on the registry.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class ModelLoaderRegistry {
  /**
   * Sentinel that marks a pair with no factory, as distinct from a pair not yet looked up.
   * getModelLoader turns it into null, and its fetcher throws if it is ever reached.
   */
  public static final ModelLoader NULL_MODEL_LOADER = new ModelLoader() {
    @Override
    public DataFetcher getFetcher(Object model, int width, int height) {
      throw new NoSuchMethodError("This should never be called!");
    }

    @Override
    public String toString() {
      return "NULL_MODEL_LOADER";
    }
  };

  /**
   * Maps model class to resource class to registered factory.
   */
  public final Map<Class, Map<Class, ModelLoaderFactory>> factories = new HashMap<>();
  /**
   * Uses the same keys as factories and maps them to built loaders or the sentinel. It is emptied
   * on every register call.
   */
  public final Map<Class, Map<Class, ModelLoader>> cache = new HashMap<>();

  public final Context context;

  public ModelLoaderRegistry(Context context) {
    // Stores the application context, which factories receive in getModelLoader in place of the
    // caller's context.
    this.context = context.getApplicationContext();
  }

  public synchronized <T, Y> ModelLoader<T, Y> getModelLoader(
      Class<T> modelClass, Class<Y> resourceClass) {
    // Check in memory map.
    ModelLoader<T, Y> cached = getCachedLoader(modelClass, resourceClass);
    if (cached != null) {
      if (NULL_MODEL_LOADER.equals(cached)) {
        return null;
      } else {
        return cached;
      }
    }

    // Otherwise build one from a registered factory and cache the result.
    ModelLoaderFactory<T, Y> factory = findFactory(modelClass, resourceClass);
    ModelLoader<T, Y> result;
    if (factory != null) {
      // The factory may call back into getModelLoader for a delegate loader. Because Java monitors
      // are reentrant, that nested call on the same thread proceeds under the lock already held.
      result = factory.build(context, this);
      cacheLoader(modelClass, resourceClass, result);
    } else {
      // The miss is remembered, so later calls return null without scanning the factories until
      // register clears the cache.
      cacheNullLoader(modelClass, resourceClass);
      result = null;
    }
    return result;
  }

  public final <T, Y> void cacheLoader(Class<T> modelClass, Class<Y> resourceClass,
                                  ModelLoader<T, Y> result) {
    Map<Class, ModelLoader> resourceToLoaders = cache.get(modelClass);
    if (resourceToLoaders == null) {
      resourceToLoaders = new HashMap<>();
      cache.put(modelClass, resourceToLoaders);
    }
    resourceToLoaders.put(resourceClass, result);
  }

  public final <T, Y> void cacheNullLoader(Class<T> modelClass, Class<Y> resourceClass) {
    cacheLoader(modelClass, resourceClass, NULL_MODEL_LOADER);
  }

  @SuppressWarnings("unchecked")
  public final <T, Y> ModelLoader<T, Y> getCachedLoader(Class<T> modelClass, Class<Y> resourceClass) {
    Map<Class, ModelLoader> resourceToLoaders = cache.get(modelClass);
    ModelLoader<T, Y> result = null;
    if (resourceToLoaders != null) {
      result = (ModelLoader<T, Y>) resourceToLoaders.get(resourceClass);
    }
    return result;
  }

  // Looks for an exact model class match first, then for any registered superclass of the model.
  public final <T, Y> ModelLoaderFactory<T, Y> findFactory(Class<T> modelClass,
                                                       Class<Y> resourceClass) {
    Map<Class, ModelLoaderFactory> modelToFactories = factories.get(modelClass);
    ModelLoaderFactory factory = null;
    if (modelToFactories != null) {
      factory = modelToFactories.get(resourceClass);
    }
    if (factory == null) {
      // This iterates HashMap keys, so when several registered supertypes match, the one chosen
      // does not follow registration order.
      for (Class<? super T> registeredModelClass : factories.keySet()) {
        if (registeredModelClass.isAssignableFrom(modelClass)) {
          Map<Class, ModelLoaderFactory> currentModelToFactories =
              factories.get(registeredModelClass);
          if (currentModelToFactories != null) {
            factory = currentModelToFactories.get(resourceClass);
            if (factory != null) {
              break;
            }
          }
        }
      }
    }
    return factory;
  }


  // Returns the replaced factory, or null if it is still registered for some model class.
  public synchronized <T, Y> ModelLoaderFactory<T, Y> register(
      Class<T> modelClass, Class<Y> resourceClass, ModelLoaderFactory<T, Y> factory) {
    cache.clear(); // Clear cache when registering.
    Map<Class, ModelLoaderFactory> modelLoaderFactories = factories.get(modelClass);
    if (modelLoaderFactories == null) {
      modelLoaderFactories = new HashMap<>();
      factories.put(modelClass, modelLoaderFactories);
    }
    ModelLoaderFactory<T, Y> removed = modelLoaderFactories.put(resourceClass, factory);
    if (removed != null) {
      // Example: registering factory B for (String, InputStream) replaces factory A. If A is also
      // registered for (URL, InputStream), the loop finds it and null is returned. Otherwise A is
      // returned.
      for (Map<Class, ModelLoaderFactory> factoriesForModel : factories.values()) {
        if (factoriesForModel.containsValue(removed)) {
          removed = null;
          break;
        }
      }
    }
    return removed;
  }

}
