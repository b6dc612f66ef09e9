package unnamed;

/** Video options of an ad. */
public class VideoOptionsParcel {
}
