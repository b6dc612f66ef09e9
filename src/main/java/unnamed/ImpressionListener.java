package unnamed;

/** Told of ad impressions. */
public interface ImpressionListener {
}
