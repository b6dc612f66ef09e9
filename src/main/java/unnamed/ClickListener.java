package unnamed;

/** Listener for ad click events, registered through ListenerRegistry. */
public class ClickListener {
}
