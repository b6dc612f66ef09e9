package unnamed;

import android.content.Context;

/** Builds the ModelLoader a ModelLoaderRegistry registers it for. */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(Context context, ModelLoaderRegistry factories);

    void teardown();
}
