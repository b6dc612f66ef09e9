package unnamed;

/** One entry of a ProtoConfig. */
public class ProtoEntry {
}
