package unnamed;

/** The lifecycle states a LifecycleListener is told about. */
public enum LifecycleState {
    STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
}
