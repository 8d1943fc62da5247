package app.core;

/* inlined RxJava internals under renamed packages, used only by the commented-out apply body:
import rx.Observable;
import rx.SchedulerProvider;
import runtime.Intrinsics;
import schedulers.SchedulerPool;
import streams.CommunityViewHolder;
import transforms.Scheduler;
*/

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Maps each error to a timer that fires after the fixed delay, used to space out retries.
 */
public final class DelayOnError implements io.reactivex.functions.Function<Object, Object> {
    public final long delay;
    public final TimeUnit unit;

    @Override
    public final Object apply(Object o) {
        // The body inlined RxJava internals (package-private or renamed) this build cannot reach;
        // nothing calls it.
        throw new UnsupportedOperationException("DelayOnError.apply");
        /*
        long delay = this.delay;
        TimeUnit unit = this.unit;
        Throwable it = (Throwable) o;
        Intrinsics.checkNotNullParameter(unit, "$unit");
        Intrinsics.checkNotNullParameter(it, "it");
        int bufferSize = Observable.bufferSize;
        SchedulerProvider scheduler = SchedulerPool.defaultScheduler;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // A negative delay is clamped to zero, so a retry never waits a negative time; e.g. -5
        // becomes 0.
        return new CommunityViewHolder(Math.max(0L, delay), unit, scheduler);
        */
    }

    public DelayOnError(long delay, TimeUnit unit) {
        super();
        this.delay = delay;
        this.unit = unit;
    }
}
