package unnamed;

/** The size of an ad slot. */
public class AdSizeParcel {
}
