package app.tasks;

/** Listener called when the Task fails with an exception. */
public interface FailureListener {
    /**
     * Called when the Task fails with an exception.
     *
     * @param e the exception that caused the task to fail.
     */
    void onFailure(Exception e);
}
