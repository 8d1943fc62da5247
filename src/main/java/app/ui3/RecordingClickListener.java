/*
 * Click listener that calls the stop-recording handler with a flag fixed by kind, so two buttons
 * can share one handler.
 */
package app.ui3;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 stopRecordingClickHandler;

    @Override
    public final void onClick(View view) {
        // Kind 0 passes true and every other kind passes false; the handler decides what the flag
        // means.
        switch (this.kind) {
            case 0:
                Function1 stopRecordingClickHandler = this.stopRecordingClickHandler;
                Intrinsics.checkNotNullParameter(stopRecordingClickHandler, "$stopRecordingClickHandler");
                stopRecordingClickHandler.invoke(Boolean.TRUE);
                return;
            default:
                Function1 stopRecordingClickHandler2 = this.stopRecordingClickHandler;
                Intrinsics.checkNotNullParameter(stopRecordingClickHandler2, "$stopRecordingClickHandler");
                stopRecordingClickHandler2.invoke(Boolean.FALSE);
                return;
        }
    }

    /**
     * The handler must not be null, because each click checks it before invoking it.
     */
    public RecordingClickListener(Function1 function1, int i) {
        this.kind = i;
        this.stopRecordingClickHandler = function1;
    }
}
