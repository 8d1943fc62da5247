/*
 * A Transformer whose kind picks one conversion in apply. The conversions are a database's file
 * path, whether a timeline item is subscribed for notifications, a page row to a page list item,
 * and a like row to a likes list item. CASE_0 to CASE_3 hold kinds 0 to 3, and toItem exposes
 * CASE_3 as an androidx Function for code that expects that interface.
 */
package app.viewmodel.callbacks;

import com.quaranix.messenger.android.io.persistence.data.Page;

import app.feature.likes.LikesRequest;
import app.model.Like;
import app.model.TimelineItem;
import app.evtaria.PageItem;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.event.Transformer;

public final class PageItemMapper implements Transformer
{
    public static final PageItemMapper CASE_0;
    public static final PageItemMapper CASE_1;
    public static final PageItemMapper CASE_2;
    public static final PageItemMapper CASE_3;
    public final int kind;
    /** Kind 3 as the paging factories' map function: a stored Like to its list item. */
    public static final androidx.arch.core.util.Function<Like, LikesRequest> toItem = like -> (LikesRequest) PageItemMapper.CASE_3.apply(like);
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            // Kind 3, and any other kind without a case, wraps a Like. The cast throws for any
            // other input type.
            default: {
                return new LikesRequest((Like)o);
            }
            case 2: {
                return new PageItem((Page)o);
            }
            case 1: {
                final TimelineItem.TimelineItemWithAttachment timelineItemWithAttachment = (TimelineItem.TimelineItemWithAttachment)o;
                boolean subscribedForNotifications = false;
                TimelineItem timelineItem;
                // Returns false unless the item and its timeline item are both present and the
                // subscription flag is set.
                if (timelineItemWithAttachment != null && (timelineItem = timelineItemWithAttachment.getTimelineItem()) != null && timelineItem.getSubscribedForNotifications()) {
                    subscribedForNotifications = true;
                }
                return subscribedForNotifications;
            }
            case 0: {
                return ((SupportSQLiteDatabase)o).getPath();
            }
        }
    }
    
    public PageItemMapper(final int kind) {
        this.kind = kind;
    }
    
    static {
        CASE_0 = new PageItemMapper(0);
        CASE_1 = new PageItemMapper(1);
        CASE_2 = new PageItemMapper(2);
        CASE_3 = new PageItemMapper(3);
    }
}
