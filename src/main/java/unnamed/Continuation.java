package unnamed;

/** Work to run when a task completes; returns the next task. */
public interface Continuation {
    Object then(PendingTask task) throws Exception;
}
