/*
 * A single Transformer class whose kind field, fixed by the constructor, picks one of several
 * unrelated conversions in apply. The conversions are a database integrity check, wrapping a
 * community, a contact or a news entry into list items, reading a news resource's notification
 * subscription, testing a set for emptiness, and passing input through. Each static CASE_n
 * instance holds kind n, so callers share one instance per conversion instead of constructing new
 * ones.
 */
package app.viewmodel.callbacks;

import com.quaranix.messenger.android.io.persistence.data.Community;

import app.chat.storage.NewsItem;
import app.communities.CommunityItem;
import app.model.ColleagueSuggestion;
import app.model.Contact;
import app.model.News;
import app.repository2.Resource;
import app.util.RecyclerViewUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import app.event.Transformer;

public final class CommunitiesMapper implements Transformer
{
    public static final CommunitiesMapper CASE_0;
    public static final CommunitiesMapper CASE_1;
    public static final CommunitiesMapper CASE_2;
    public static final CommunitiesMapper CASE_3;
    public static final CommunitiesMapper CASE_4;
    public static final CommunitiesMapper CASE_5;
    public static final CommunitiesMapper CASE_6;
    public static final CommunitiesMapper CASE_7;
    /**
     * Selects the branch in apply. Values 0 to 6 have their own cases, and any other value, such
     * as CASE_7's 7, takes the default branch.
     */
    public final int kind;
    
    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            // Returns the input cast to Boolean. A non-Boolean input throws ClassCastException,
            // while null passes through unchanged.
            default: {
                return (Boolean)input;
            }
            case 6: {
                return new NewsItem((News)input);
            }
            case 5: {
                Collection collection = (Set)input;
                // A null set throws here, before isEmpty is reached.
                Intrinsics.checkNotNullExpressionValue(collection, "it");
                // true XOR isEmpty gives true for a set with at least one element and false for an
                // empty one.
                return true ^ collection.isEmpty();
            }
            case 4: {
                return (List)input;
            }
            case 3: {
                boolean subscribed = false;
                final Resource resource = (Resource)input;
                News news;
                // Short-circuits to false when the resource, its data or the subscription flag is
                // missing, so a null resource reads as unsubscribed.
                if (resource != null && (news = (News)resource.getData()) != null && news.getSubscribedForNotifications()) {
                    subscribed = true;
                }
                return subscribed;
            }
            case 2: {
                return new ColleagueSuggestion(RecyclerViewUtils.copyWithTimestamp((Contact)input, 0L, 1));
            }
            case 1: {
                return new CommunityItem((Community)input);
            }
            case 0: {
                return ((SupportSQLiteDatabase)input).isDatabaseIntegrityOk();
            }
        }
    }
    
    public CommunitiesMapper(final int kind) {
        this.kind = kind;
    }
    
    static {
        CASE_0 = new CommunitiesMapper(0);
        CASE_1 = new CommunitiesMapper(1);
        CASE_2 = new CommunitiesMapper(2);
        CASE_3 = new CommunitiesMapper(3);
        CASE_4 = new CommunitiesMapper(4);
        CASE_5 = new CommunitiesMapper(5);
        CASE_6 = new CommunitiesMapper(6);
        CASE_7 = new CommunitiesMapper(7);
    }
}
