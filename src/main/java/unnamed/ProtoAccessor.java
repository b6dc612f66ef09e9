package unnamed;

/** Read access to a ProtoConfig message. */
public interface ProtoAccessor {
}
