package unnamed;

/** Monitor of an ExecutorPool. */
public class PoolMonitor {
}
