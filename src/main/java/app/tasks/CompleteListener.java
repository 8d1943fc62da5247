package app.tasks;

import com.google.android.gms.tasks.Task;

/** Listener called when the Task completes. */
public interface CompleteListener<TResult> {
    /**
     * Called when the Task completes.
     *
     * @param task the completed Task
     */
    void onComplete(Task<TResult> task);
}
