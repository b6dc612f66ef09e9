package unnamed;

/** Marker argument of a ProtoBuilder constructor. */
public class BuilderToken {
}
