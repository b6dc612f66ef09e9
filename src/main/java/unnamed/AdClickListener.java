package unnamed;

/** Told of clicks on an ad. */
public interface AdClickListener {
}
