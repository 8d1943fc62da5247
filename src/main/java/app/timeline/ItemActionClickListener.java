/*
 * Click handler for a TimelineBottomSheet's option rows: it forwards the sheet's MoreOptionItem to
 * the sheet's callback and then dismisses the sheet.
 */
package app.timeline;

import android.view.View;
import app.moreoptions.MoreOptionItem;

public final class ItemActionClickListener implements View.OnClickListener {

    public final int mode;
    public final TimelineBottomSheet owner;


    public ItemActionClickListener(final TimelineBottomSheet owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        TimelineItemOptionsCallback callback = this.owner.callback;
        MoreOptionItem item = this.owner.moreOptionItem;
        // Mode 0 copies the link, mode 1 reports and any other value deletes; callback and item
        // are read at click time, so they reflect the sheet's state then.
        switch (this.mode) {
            case 0:
                callback.onCopyLink(item);
                this.owner.dismiss();
                return;
            case 1:
                callback.onReport(item);
                this.owner.dismiss();
                return;
            default:
                callback.onDelete(item);
                this.owner.dismiss();
        }
    }
}
