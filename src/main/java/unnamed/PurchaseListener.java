package unnamed;

/** Told of purchases made through an ad. */
public interface PurchaseListener {
}
