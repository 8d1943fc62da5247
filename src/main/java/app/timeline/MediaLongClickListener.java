/*
 * Long-click handler whose constructor picks one of two uses. On a timeline item holder it shows
 * who liked the item, and on an image widget holder it opens the image URL in a remote-image
 * viewer. The owner and data fields are untyped and are cast back in onLongClick according to
 * mode.
 */
package app.timeline;

import android.view.View;
import android.widget.TextView;

import app.chat.storage.TimelineListItem;
import app.widget.click.ImageWidgetHolder;
import com.quaranix.esa.engage.android.R;
import kotlin.text.StringsKt;

public final class MediaLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final Object owner;
    public final Object data;


    public MediaLongClickListener(final TimelineItemViewHolder2 owner, final TimelineListItem data) {
        this.mode = 0;
        this.owner = owner;
        this.data = data;
    }

    public MediaLongClickListener(final ImageWidgetHolder owner, final String data) {
        this.mode = 1;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(final View view) {
        switch (this.mode) {
            case 0: {
                TimelineItemViewHolder2 owner = (TimelineItemViewHolder2) this.owner;
                TimelineListItem item = (TimelineListItem) this.data;
                // The like count is read from the displayed text rather than from the item, so the
                // check matches what the user sees.
                String likeCount = ((TextView) owner.getContainerView().findViewById(R.id.likeCount)).getText().toString();
                // Only consumed when there are likes to show.
                if (!StringsKt.isBlank(likeCount) && !likeCount.equals("0")) {
                    owner.showLikes(item);
                    return true;
                }
                // Returning false leaves the long click unconsumed, for example when the text is
                // blank or "0".
                return false;
            }
            default: {
                ImageWidgetHolder owner = (ImageWidgetHolder) this.owner;
                String imageUrl = (String) this.data;
                owner.getAppNavigator().openRemoteImage(imageUrl, "image");
                // The image case always consumes the long click.
                return true;
            }
        }
    }
}
