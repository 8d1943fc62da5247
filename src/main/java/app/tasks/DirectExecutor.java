/*
 * Runs each command on the calling thread before execute returns.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
