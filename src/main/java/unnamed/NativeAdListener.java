package unnamed;

/** Told of native ad events. */
public interface NativeAdListener {
}
