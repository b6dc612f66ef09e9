package unnamed;

/** Told of custom rendered ads. */
public interface CustomRenderedAdListener {
}
