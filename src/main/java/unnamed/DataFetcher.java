package unnamed;

/** Fetches the data of a model for a ModelLoader. */
public class DataFetcher<T> {
}
