package unnamed;

/** Options of a native ad. */
public class AdOptionsParcel {
}
