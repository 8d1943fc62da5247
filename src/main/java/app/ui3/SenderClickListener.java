/*
 * Click listener on a timeline header that converts the post's sender with toSender and reports it
 * to the item listener.
 */
package app.ui3;

import android.view.View;

import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.views.TimelineHeaderView;

import kotlin.jvm.internal.Intrinsics;
import app.timeline.TimelineItemListener;

public final class SenderClickListener implements View.OnClickListener {
    public final int kind;
    public final SenderItemResponse sender;
    public final TimelineItemListener onClickSender;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SenderItemResponse senderItemResponse = this.sender;
        TimelineItemListener timelineItemListener = this.onClickSender;
        // Both kinds take identical paths, so kind does not change what a click does.
        switch (i) {
            case 0:
                int i2 = TimelineHeaderView.UNSET;
                Intrinsics.checkNotNullParameter(timelineItemListener, "$onClickSender");
                // A null sender makes the click do nothing. The listener must still be non-null,
                // because it is checked first even when the sender is null.
                if (senderItemResponse != null) {
                    timelineItemListener.onItemChanged(senderItemResponse.toSender());
                    return;
                }
                return;
            default:
                int i3 = TimelineHeaderView.UNSET;
                Intrinsics.checkNotNullParameter(timelineItemListener, "$onClickSender");
                if (senderItemResponse != null) {
                    timelineItemListener.onItemChanged(senderItemResponse.toSender());
                    return;
                }
                return;
        }
    }

    /**
     * The fields are final, so the sender captured at construction is the one used for every later
     * click.
     */
    public SenderClickListener(SenderItemResponse senderItemResponse, TimelineItemListener timelineItemListener, int i) {
        this.kind = i;
        this.sender = senderItemResponse;
        this.onClickSender = timelineItemListener;
    }
}
