/*
 * Forwards a Throwable from an RxJava stream to the preview manager's error handler; both kinds do
 * the same thing, so the kind value does not change behaviour.
 */
package app.sync;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler implements Consumer<Object> {
    public final int kind;
    public final PreviewManager owner;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PreviewManager previewManager = this.owner;
                // The input is cast to Throwable, so a consumer on a stream of other types fails
                // with ClassCastException.
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(previewManager, "this$0");
                previewManager.getErrorHandler().onError(th);
                return;
            default:
                PreviewManager previewManager2 = this.owner;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(previewManager2, "this$0");
                previewManager2.getErrorHandler().onError(th2);
                return;
        }
    }

    public ErrorHandler(PreviewManager previewManager, int i) {
        this.kind = i;
        this.owner = previewManager;
    }
}
