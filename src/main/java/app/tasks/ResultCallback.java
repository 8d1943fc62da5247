package app.tasks;

import com.google.android.gms.tasks.c_2;

/**
 * Interface for handling results from Tasks.
 */
public interface ResultCallback<TResult> {
    /** Called when the provided Task completes. */
    void onComplete(c_2<TResult> task);
}
