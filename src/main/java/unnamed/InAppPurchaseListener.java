package unnamed;

/** Told of in-app purchases started by an ad. */
public interface InAppPurchaseListener {
}
