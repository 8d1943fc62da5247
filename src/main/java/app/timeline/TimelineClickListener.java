package app.timeline;

import android.view.View;
import app.chat.storage.TimelineListItem;

/**
 * Mode 0 opens the item, any other mode opens it by its item type; the item is read from the holder at
 * click time, so it follows rebinding.
 */
public final class TimelineClickListener implements View.OnClickListener {

    public final int mode;
    public final TimelineSharedViewHolder owner;

    public TimelineClickListener(final TimelineSharedViewHolder owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        TimelineListItem item = this.owner.getItem();
        switch (this.mode) {
            case 0:
                if (item != null) {
                    this.owner.getItemOpenCallback().onLikeAdded(item);
                }
                return;
            default:
                if (item != null) {
                    this.owner.getItemOpenCallback().onLikeUpdated(item);
                }
        }
    }
}
