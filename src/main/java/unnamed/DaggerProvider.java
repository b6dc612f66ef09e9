package unnamed;

/** A Provider handed to generated factories. */
public interface DaggerProvider<T> extends Provider<T> {
}
