package app.tasks;

import com.google.android.gms.tasks.Task;

/**
 * Interface for handling results from Tasks.
 */
public interface ResultCallback<TResult> {
    /** Called when the provided Task completes. */
    void onComplete(Task<TResult> task);
}
