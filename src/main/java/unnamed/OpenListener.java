package unnamed;

/** Listener for ad open events, registered through ListenerRegistry. */
public class OpenListener {
}
