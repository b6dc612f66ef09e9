package unnamed;

/** Listener for ad show events, registered through ListenerRegistry. */
public class ShowListener {
}
