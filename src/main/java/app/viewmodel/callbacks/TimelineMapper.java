/*
 * A Transformer whose constructor-set kind picks one conversion in apply. The conversions are
 * executing an insert statement for its row id, wrapping file details as a document item, wrapping
 * a community's join-request check in LiveData, reading a file's comment count, passing a page
 * resource's data to ListHelper.fromPage, and passing input through as Boolean. CASE_0 to CASE_5
 * carry kinds 0 to 5.
 */
package app.viewmodel.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;
import com.quaranix.messenger.android.io.persistence.data.Page;

import app.documents.DocumentItem;
import app.repository2.Resource;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.event.Transformer;

import app.pages.ListHelper;

public final class TimelineMapper implements Transformer
{
    public static final TimelineMapper CASE_0;
    public static final TimelineMapper CASE_1;
    public static final TimelineMapper CASE_2;
    public static final TimelineMapper CASE_3;
    public static final TimelineMapper CASE_4;
    public static final TimelineMapper CASE_5;
    public final int kind;
    
    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            default: {
                // Kind 5, and any other kind without a case, lands here.
                return (Boolean)o;
            }
            case 4: {
                // Unlike the other resource branch, a null resource here throws. Null data is
                // passed on to fromPage as it is.
                return ListHelper.fromPage((Page)((Resource)o).getData());
            }
            case 3: {
                final Resource resource = (Resource)o;
                int commentCount = 0;
                // A null resource, null details or null count each give 0.
                if (resource != null) {
                    final FileDetails details = (FileDetails)resource.getData();
                    if (details != null) {
                        final Integer count = details.getCommentCount();
                        if (count != null) {
                            commentCount = count;
                        }
                    }
                }
                return commentCount;
            }
            case 2: {
                final Community community = (Community)o;
                final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                // The LiveData is filled synchronously, with false for a null community, so
                // observers get a value at once. setValue must run on the main thread, so this
                // kind must be applied there.
                liveData.setValue(community != null && community.canRequestJoin());
                return liveData;
            }
            case 1: {
                return new DocumentItem((FileDetails)o);
            }
            case 0: {
                // The long row id from executeInsert is boxed into a Long and returned.
                o = ((SupportSQLiteStatement)o).executeInsert();
                return o;
            }
        }
    }
    
    public TimelineMapper(final int kind) {
        this.kind = kind;
    }
    
    static {
        CASE_0 = new TimelineMapper(0);
        CASE_1 = new TimelineMapper(1);
        CASE_2 = new TimelineMapper(2);
        CASE_3 = new TimelineMapper(3);
        CASE_4 = new TimelineMapper(4);
        CASE_5 = new TimelineMapper(5);
    }
}
