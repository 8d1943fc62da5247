/*
 * Provides two shared executors: one posts commands to a Handler on the main looper, running them
 * later on the main thread; the other runs them inline.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    public static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();


    public static final Executor DIRECT_EXECUTOR = new DirectExecutor();

    public static final class MainThreadExecutor implements Executor {

        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }
}
