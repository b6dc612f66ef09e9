/*
 * onComplete hands the completed task, together with this listener, to a TaskContinuationRunner on
 * the given executor. The three outcome methods each pass one outcome to resultTask: a result, an
 * exception or a cancellation. The static accessors expose the continuation and the result task to
 * code that holds the listener.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a continuation when a task completes, then completes the result task the way the task the
 * continuation returned completes.
 */
public final class ContinueWithTaskListener {
    public final Executor executor;
    public final Continuation continuation;
    public final PendingTask resultTask;

    public ContinueWithTaskListener(Executor executor, Continuation continuation, PendingTask resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    public static Continuation getContinuation(ContinueWithTaskListener listener) {
        return listener.continuation;
    }

    public static PendingTask getResultTask(ContinueWithTaskListener listener) {
        return listener.resultTask;
    }

    public void onComplete(PendingTask task) {
        // The work runs on the given executor, not on the thread that reported completion.
        executor.execute(new TaskContinuationRunner(this, task));
    }

    public void onSuccess(Object result) {
        resultTask.setResult(result);
    }

    public void onFailure(Exception e) {
        resultTask.setException(e);
    }

    public void onCanceled() {
        resultTask.cancel();
    }
}
