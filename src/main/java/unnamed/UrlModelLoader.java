/*
 * Lets a loader of UrlModel take plain URLs: each request wraps the URL in a new UrlModel and
 * forwards it with the same width and height.
 */
package unnamed;

import java.net.URL;

/** Loads URLs through a loader of UrlModels. */
public class UrlModelLoader<T> implements ModelLoader<URL, T> {
    public final ModelLoader<UrlModel, T> concreteLoader;

    public UrlModelLoader(ModelLoader<UrlModel, T> concreteLoader) {
        this.concreteLoader = concreteLoader;
    }

    @Override
    public DataFetcher<T> getFetcher(URL model, int width, int height) {
        return concreteLoader.getFetcher(new UrlModel(model), width, height);
    }
}
