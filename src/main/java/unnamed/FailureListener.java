package unnamed;

/** Listener for ad failure events, registered through ListenerRegistry. */
public class FailureListener {
}
