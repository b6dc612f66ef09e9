package unnamed;

import java.util.concurrent.Executor;

/** An Executor that hands each task to the Executor it wraps. */
public class TaskExecutor implements Executor {
    public final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
