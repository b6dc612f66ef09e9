package unnamed;

/** Source of a future result. */
public interface TaskResultSource<T> {
    ResultFuture<T> get();
}
