package unnamed;

/** Told the outcome of a load with callback. */
public interface AdLoadCallback {
}
