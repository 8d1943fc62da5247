/*
 * A Transformer whose kind, fixed at construction, selects one conversion in apply. The
 * conversions are a read-only check on a database, wrapping a community or a contact into list
 * items, and reading a comment count from a news resource or a timeline item. The static CASE_0 to
 * CASE_4 instances each carry the matching kind for shared reuse.
 */
package app.viewmodel.callbacks;

import com.quaranix.messenger.android.io.persistence.data.Community;

import app.communities.CommunityItem;
import app.model.Contact;
import app.model.ContactItemKey;
import app.model.News;
import app.model.TimelineItem;
import app.repository2.Resource;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.event.Transformer;

public final class DetailMapper implements Transformer
{
    public static final DetailMapper CASE_0;
    public static final DetailMapper CASE_1;
    public static final DetailMapper CASE_2;
    public static final DetailMapper CASE_3;
    public static final DetailMapper CASE_4;
    public final int kind;
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            // Kind 4, and any value without a case, lands here. A null anywhere along the item,
            // inner timeline item or count chain gives 0 instead of throwing.
            default: {
                final TimelineItem.TimelineItemWithAttachment timelineItemWithAttachment = (TimelineItem.TimelineItemWithAttachment)o;
                int commentCount = 0;
                if (timelineItemWithAttachment != null) {
                    final TimelineItem timelineItem = timelineItemWithAttachment.getTimelineItem();
                    if (timelineItem != null) {
                        final Integer count = timelineItem.getCommentCount();
                        if (count != null) {
                            commentCount = count;
                        }
                    }
                }
                return commentCount;
            }
            case 3: {
                final Resource resource = (Resource)o;
                int commentCount = 0;
                // A null resource or null data gives 0, so a count is returned even when the
                // resource holds no data.
                if (resource != null) {
                    final News news = (News)resource.getData();
                    if (news != null) {
                        commentCount = news.getCommentCount();
                    }
                }
                return commentCount;
            }
            case 2: {
                return new ContactItemKey((Contact)o);
            }
            case 1: {
                return new CommunityItem((Community)o);
            }
            case 0: {
                // Returns the database's isReadOnly result, boxed. A null input throws.
                return ((SupportSQLiteDatabase)o).isReadOnly();
            }
        }
    }
    
    public DetailMapper(final int kind) {
        this.kind = kind;
    }
    
    static {
        CASE_0 = new DetailMapper(0);
        CASE_1 = new DetailMapper(1);
        CASE_2 = new DetailMapper(2);
        CASE_3 = new DetailMapper(3);
        CASE_4 = new DetailMapper(4);
    }
}
