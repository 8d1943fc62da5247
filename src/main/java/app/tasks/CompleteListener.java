package app.tasks;

import com.google.android.gms.tasks.c_2;

/** Listener called when the Task completes. */
public interface CompleteListener<TResult> {
    /**
     * Called when the Task completes.
     *
     * @param task the completed Task
     */
    void onComplete(c_2<TResult> task);
}
