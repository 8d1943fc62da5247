package app.core;

/* inlined RxJava internals under renamed packages, used only by the commented-out apply body:
import checks.ArgumentChecks;
import rx.Observable;
import runtime.Intrinsics;
import sources.ScalarSource;
import streams.EmptyStream;
import streams.FlatMapStream;
import streams.LimitedStream;
import streams.ScalarMapping;
import transforms.Scheduler;
import util.Strings;
*/

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Turns a stream of errors into a stream of delayed signals, one per error, optionally capped at
 * count.
 */
public final class TimedRetry implements io.reactivex.functions.Function<Object, Object> {
    public final long delay;
    public final TimeUnit unit;
    public final int count;

    @Override
    public final Object apply(Object o) {
        // The body inlined RxJava internals (package-private or renamed) this build cannot reach;
        // nothing calls it.
        throw new UnsupportedOperationException("TimedRetry.apply");
        /*
        long delay = this.delay;
        TimeUnit unit = this.unit;
        int count = this.count;
        Observable errors = (Observable) o;
        Intrinsics.checkNotNullParameter(unit, "$unit");
        Intrinsics.checkNotNullParameter(errors, "errors");
        DelayOnError mapper = new DelayOnError(delay, unit);
        Objects.requireNonNull(errors);
        int bufferSize = Observable.bufferSize;
        ArgumentChecks.verify(bufferSize, "maxConcurrency");
        ArgumentChecks.verify(bufferSize, "bufferSize");
        Observable result;
        // A scalar errors source is resolved now instead of going through the flat map; a null
        // value means no error, so the result completes empty.
        if (errors instanceof ScalarSource) {
            Object value = ((ScalarSource) errors).call();
            if (value == null) {
                result = EmptyStream.INSTANCE;
            } else {
                result = new ScalarMapping.MappedSource<>(value, mapper);
            }
        } else {
            result = new FlatMapStream<>(errors, mapper, false, bufferSize, bufferSize);
        }
        // -1 leaves the number of retries unlimited
        if (count != -1) {
            long limit = count;
            // Any negative count other than -1 is rejected here rather than treated as unlimited.
            if (limit < 0L) {
                throw new IllegalArgumentException(Strings.concat("count >= 0 required but it was ", limit));
            }
            result = new LimitedStream<>(result, limit);
        }

        return result;
        */
    }

    public TimedRetry(long delay, TimeUnit unit, int count) {
        super();
        this.delay = delay;
        this.unit = unit;
        this.count = count;
    }
}
