/*
 * Click handler for a TimelineSharedViewHolder that hands a list item, fixed at construction, to a
 * holder callback chosen by mode.
 */
package app.timeline;

import android.view.View;
import app.chat.storage.TimelineListItem;

/**
 * Mode 0 opens the item, mode 1 opens the shared item, and any other mode marks it read; a
 * null item does nothing.
 */
public final class TimelineActionClickListener implements View.OnClickListener {

    public final int mode;
    public final TimelineListItem item;
    public final TimelineSharedViewHolder owner;

    public TimelineActionClickListener(final TimelineListItem item, final TimelineSharedViewHolder owner, final int mode) {
        this.mode = mode;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Mode 0 calls onLikeAdded and mode 1 calls onLikeRemoved on the item-open callback, and
        // any other value calls onItemChanged on the item-click listener; both callbacks are
        // fetched from the holder on each click.
        switch (this.mode) {
            case 0:
                if (this.item != null) {
                    this.owner.getItemOpenCallback().onLikeAdded(this.item);
                }
                return;
            case 1:
                if (this.item != null) {
                    this.owner.getItemOpenCallback().onLikeRemoved(this.item);
                }
                return;
            default:
                if (this.item != null) {
                    this.owner.getItemClickListener().onItemChanged(this.item);
                }
        }
    }
}
