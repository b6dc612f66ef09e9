package unnamed;

/** Listener for ad load events, registered through ListenerRegistry. */
public class LoadListener {
}
