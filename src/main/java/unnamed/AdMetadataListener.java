package unnamed;

/** Told when ad metadata changes. */
public interface AdMetadataListener {
}
