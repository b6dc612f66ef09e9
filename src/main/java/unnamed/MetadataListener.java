package unnamed;

/** Listener for ad metadata events, registered through ListenerRegistry. */
public class MetadataListener {
}
