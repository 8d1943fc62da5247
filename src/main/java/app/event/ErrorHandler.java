/*
 * Callback contract that receives an exception through its single onError method.
 */
package app.event;

public interface ErrorHandler {
    void onError(Exception exception);
}
