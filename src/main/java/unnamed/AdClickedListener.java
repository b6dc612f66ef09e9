package unnamed;

/** Told of ad clicks. */
public interface AdClickedListener {
}
