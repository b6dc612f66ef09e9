package unnamed;

/** Listener for ad close events, registered through ListenerRegistry. */
public class CloseListener {
}
