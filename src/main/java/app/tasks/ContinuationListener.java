/*
 * Bridges a task's completion to a continuation: onComplete hands a ContinuationRunnable built
 * from this listener and the finished task to the supplied executor, while the success, failure
 * and cancel callbacks forward to resultTask. kind picks the runnable's constructor overload; 0
 * and 1 come from the a_2 constructor's int argument, 2 from the b_2 constructor.
 */
package app.tasks;

import app.rpc.ContinuationRunnable;

import com.google.android.gms.tasks.a_2;
import com.google.android.gms.tasks.b_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.j_2;

import java.util.concurrent.Executor;

import overload.SuccessContinuationTag;
import overload.TaskContinuationTag;

public final class ContinuationListener<TResult, TContinuationResult> implements ResultCallback<TResult>, ChannelListState, FailureListener, SuccessListener {
    // Selects which continuation variant this listener runs.
    public final int kind;
    public final Executor executor;
    /**
     * Typed Object because it holds either an a_2 or a b_2, depending on which constructor built
     * the listener.
     */
    public final Object continuation;
    public final j_2<TContinuationResult> resultTask;

    @Override
    public final void cancel() {
        // Both branches do the same, so cancel, failure and success forwarding behave identically
        // for every kind.
        switch (this.kind) {
            case 1:
                this.resultTask.r();
                return;
            default:
                this.resultTask.r();
                return;
        }
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The null tag only selects the runnable's constructor overload.
        switch (this.kind) {
            case 0:
                // The runnable runs on whatever thread the executor uses; with DirectExecutor that
                // is the thread calling onComplete.
                this.executor.execute(new ContinuationRunnable(this, task));
                return;
            case 1:
                this.executor.execute(new ContinuationRunnable(this, task, (TaskContinuationTag) null));
                return;
            default:
                this.executor.execute(new ContinuationRunnable(this, task, (SuccessContinuationTag) null));
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 1:
                this.resultTask.p(exc);
                return;
            default:
                this.resultTask.p(exc);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 1:
                this.resultTask.q((TContinuationResult) obj);
                return;
            default:
                this.resultTask.q((TContinuationResult) obj);
                return;
        }
    }

    /**
     * Any int other than 0 or 1 makes onComplete use the success-tag overload, the same as kind 2.
     */
    public ContinuationListener(Executor executor, a_2 continuation, j_2<TContinuationResult> task, int i) {
        this.kind = i;
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = task;
    }

    public ContinuationListener(Executor executor, b_2 continuation, j_2<TContinuationResult> task) {
        this.kind = 2;
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = task;
    }
}
