/*
 * Runs the owner's continuation on a finished task and chains onto the task it returns. The owner
 * is added as that task's success, failure and cancel listener on the direct executor. Exceptions
 * thrown by the continuation are set on the owner's result task instead.
 */
package unnamed;

public final class TaskContinuationRunner implements Runnable {
    public final PendingTask continuation;

    public final ContinueWithTaskListener owner;

    public TaskContinuationRunner(ContinueWithTaskListener owner, PendingTask continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        PendingTask nextTask;
        try {
            nextTask = (PendingTask) ContinueWithTaskListener.getContinuation(this.owner).then(this.continuation);
        } catch (TaskExecutionException e) {
            // When the execution exception wraps an Exception, that cause is reported. Otherwise
            // the wrapper itself is reported.
            if (e.getCause() instanceof Exception) {
                ContinueWithTaskListener.getResultTask(this.owner).setException((Exception) e.getCause());
                return;
            }
            ContinueWithTaskListener.getResultTask(this.owner).setException(e);
            return;
        } catch (Exception e) {
            ContinueWithTaskListener.getResultTask(this.owner).setException(e);
            return;
        }
        // A null result from the continuation is reported as a failure through the owner, so the
        // result task does not stay unresolved.
        if (nextTask == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        nextTask.addOnSuccessListener(TaskExecutors.DIRECT, this.owner);
        nextTask.addOnFailureListener(TaskExecutors.DIRECT, this.owner);
        nextTask.addOnCanceledListener(TaskExecutors.DIRECT, this.owner);
    }
}
