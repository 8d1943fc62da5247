/*
 * Runs submitted tasks one at a time on a delegate executor, in submission order. Each task is
 * queued, and the next one is handed to the delegate only when the running one finishes.
 */
package app.viewmodel.callbacks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor
{
    public final Executor delegate;
    /**
     * Holds the task currently handed to the delegate, or null when idle. A null value lets
     * execute start the queue.
     */
    public Runnable active;
    public final ArrayDeque<Runnable> queue;
    
    public SerialExecutor(final Executor delegate) {
        this.queue = new ArrayDeque<Runnable>();
        this.delegate = delegate;
    }
    
    @Override
    public synchronized void execute(final Runnable r) {
        this.queue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    r.run();
                }
                finally {
                    // Runs in finally, so a task that throws still lets the queue advance.
                    SerialExecutor.this.scheduleNext();
                }
            }
        });
        if (this.active == null) {
            this.scheduleNext();
        }
    }
    
    public synchronized void scheduleNext() {
        final Runnable next = this.queue.poll();
        if ((this.active = next) != null) {
            this.delegate.execute(next);
        }
    }
}
