/*
 * Linkify filter that links a pattern match only when the match names one of the given contacts by
 * slug.
 */
package app.ui3;

import android.text.util.Linkify;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.Contact;

public final class MentionMatchFilter implements Linkify.MatchFilter {
    public final List mentions;

    // Accepts a match when the text after its first character equals a known mention slug.
    @Override
    public final boolean acceptMatch(CharSequence charSequence, int i, int i2) {
        List<Contact> list = this.mentions;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            for (Contact contact : list) {
                Intrinsics.checkNotNullExpressionValue(charSequence, "charSequence");
                // Starting at i + 1 drops a leading marker, so the match "@ann" compares "ann". An
                // empty list accepts nothing, and the first equal slug ends the scan.
                if (Intrinsics.areEqual(contact.getSlug(), charSequence.subSequence(i + 1, i2).toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    public MentionMatchFilter(List list) {
        this.mentions = list;
    }
}
