/*
 * Completes its task at most once through these setters: both lock task.a, and only a call finding
 * c false sets it, stores the exception in f or the result in e, then calls b.a(task) outside the
 * lock and returns true; later calls return false.
 */
package app.tasks;

import app.util.ViewFinder;

import com.google.android.gms.tasks.j_2;

import java.util.Objects;

public class TaskSource<TResult> {

   public final j_2<TResult> task = new j_2<>();

    public boolean trySetException(Exception exception) {
        j_2<TResult> task = this.task;
        Objects.requireNonNull(task);
        ViewFinder.checkNotNullMessage(exception, "Exception must not be null");
        synchronized (task.a) {
            if (task.c) {
                return false;
            }
            task.c = true;
            task.f = exception;
        }
        task.b.a(task);
        return true;
    }

    public boolean trySetResult(TResult result) {
        j_2<TResult> task = this.task;
        synchronized (task.a) {
            if (task.c) {
                return false;
            }
            task.c = true;
            task.e = result;
        }
        task.b.a(task);
        return true;
    }
}
