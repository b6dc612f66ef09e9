package unnamed;

/** Executor of a ManagedService. */
public class ServiceExecutor {
}
