package app.tasks;

/** Listener called when the Task succeeds. */
public interface SuccessListener<TResult> {
    /**
     * Called when the Task succeeds.
     *
     * @param result the result of the Task.
     */
    void onSuccess(TResult result);
}
