/*
 * A Transformer whose constructor-set kind picks one conversion in apply. The conversions are
 * executing a statement for its changed-row count, reading a commentable item's target id,
 * substituting an empty contact for null, and passing input through as Boolean.
 */
package app.viewmodel.callbacks;

import app.feed.Commentable;
import app.model.Contact;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.event.Transformer;

public final class NewsMapper implements Transformer
{
    public static final NewsMapper CASE_1;
    public static final NewsMapper CASE_2;
    public static final NewsMapper CASE_3;
    public static final NewsMapper CASE_4;
    public final int kind;
    
    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            // Kind 4, and any kind without a case, falls here.
            default: {
                return (Boolean)o;
            }
            case 3: {
                // A null input is swapped for the shared empty contact, and any other contact is
                // returned unchanged.
                if ((Contact)o != null) {
                    return o;
                }
                return Contact.Companion.getEMPTY();
            }
            case 2: {
                return ((Commentable)o).getRealTargetId();
            }
            case 1: {
                return ((SupportSQLiteStatement)o).executeUpdateDelete();
            }
            case 0: {
                o = (SupportSQLiteDatabase)o;
                return null;
            }
        }
    }
    
    public NewsMapper(final int kind) {
        this.kind = kind;
    }
    
    static {
        CASE_1 = new NewsMapper(1);
        CASE_2 = new NewsMapper(2);
        CASE_3 = new NewsMapper(3);
        CASE_4 = new NewsMapper(4);
    }
}
