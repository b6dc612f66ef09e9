package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

/**
 * A model loader for URL objects that delegates to another {@link ModelLoader}
 * for loading an {@link InputStream} given an {@link UrlModel}.
 */
public class UrlStreamLoader extends UrlModelLoader<InputStream> {

  /**
   * The factory for {@link UrlStreamLoader}s.
   */
  public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
    @Override
    public ModelLoader<URL, InputStream> build(Context context,
        ModelLoaderRegistry multiFactory) {
      // The UrlModel loader is looked up when this factory builds. It is null if nothing is
      // registered for UrlModel and InputStream.
      return new UrlStreamLoader(multiFactory.getModelLoader(UrlModel.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // nothing to do
    }
  }

  public UrlStreamLoader(ModelLoader<UrlModel, InputStream> concreteLoader) {
    super(concreteLoader);
  }
}
