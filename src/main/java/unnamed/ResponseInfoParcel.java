package unnamed;

/** Information about an ad response. */
public class ResponseInfoParcel {
}
