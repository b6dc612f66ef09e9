package unnamed;

/** Gives the fetcher that loads data of type Y for a model of type T at a size. */
public interface ModelLoader<T, Y> {
    DataFetcher<Y> getFetcher(T model, int width, int height);
}
