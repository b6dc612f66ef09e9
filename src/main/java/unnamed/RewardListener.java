package unnamed;

/** Listener for ad reward events, registered through ListenerRegistry. */
public class RewardListener {
}
