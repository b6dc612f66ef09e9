package unnamed;

/** Listener for ad leave events, registered through ListenerRegistry. */
public class LeaveListener {
}
