/*
 * Holds a one-shot outcome and the callbacks waiting for it. Each add*Listener call wraps its
 * listener in a Runnable that tests the outcome fields, then passes it to listen(). listen()
 * queues that Runnable while the task is incomplete, or hands it to its executor at once.
 * setResult, setException and cancel each store their field and then call finish(), which marks
 * the task complete and drains the queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result, an exception or a cancel. Listeners added before
 * then run on completion, those added after run at once, each on its executor.
 */
public class PendingTask {
    public Object result;
    public Exception exception;
    public boolean cancelled;
    public boolean complete;
    public final List<Runnable> waiting = new ArrayList<>();

    public void setResult(Object result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    public void cancel() {
        this.cancelled = true;
        finish();
    }

    public final void finish() {
        List<Runnable> toRun;
        // This lock makes marking complete and taking the queue one step against listen's check. A
        // listener is therefore either drained here or sees complete and dispatches itself, and
        // never both.
        synchronized (this) {
            complete = true;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        // The callbacks run outside the lock, so slow executors do not hold it.
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    public PendingTask addOnSuccessListener(Executor executor, final ContinueWithTaskListener listener) {
        return listen(executor, new Runnable() {
            @Override
            public void run() {
                // A cancelled task does not count as a success, even with no exception. A null
                // result with no exception still does.
                if (exception == null && !cancelled) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public PendingTask addOnFailureListener(Executor executor, final ContinueWithTaskListener listener) {
        return listen(executor, new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            }
        });
    }

    public PendingTask addOnCanceledListener(Executor executor, final ContinueWithTaskListener listener) {
        return listen(executor, new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    listener.onCanceled();
                }
            }
        });
    }

    public final PendingTask listen(final Executor executor, final Runnable call) {
        Runnable onExecutor = new Runnable() {
            @Override
            public void run() {
                // The executor, not the thread that completed the task, runs the checking
                // Runnable.
                executor.execute(call);
            }
        };
        synchronized (this) {
            if (!complete) {
                waiting.add(onExecutor);
                return this;
            }
        }
        onExecutor.run();
        return this;
    }
}
