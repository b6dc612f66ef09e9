package unnamed;

/** Told of paid ad events. */
public interface PaidEventListener {
}
