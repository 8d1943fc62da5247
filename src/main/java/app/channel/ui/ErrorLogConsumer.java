/*
 * RxJava Consumer used as a shared callback. Kind 0 logs the received value through Timber as a
 * Throwable; kinds 1, 2 and 3 drop the value.
 */
package app.channel.ui;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer<Object> {
    public static final ErrorLogConsumer logInstance = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer ignoreInstance = new ErrorLogConsumer(1);
    public static final ErrorLogConsumer integerInstance = new ErrorLogConsumer(2);
    public static final ErrorLogConsumer defaultInstance = new ErrorLogConsumer(3);
    public final int kind;

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException for a value that is not a Throwable, so
                // logInstance belongs only in error slots, as in confirmUpdate's subscribe.
                timber.log.Timber.e((Throwable)obj);
                break;
            case 1:
                // The error is ignored
                break;
            case 2:
                // The value is ignored
                break;
            default:
                // The error is ignored
        }

    }

    public ErrorLogConsumer(int i) {
        this.kind = i;
    }
}
