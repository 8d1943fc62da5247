/*
 * Inflates a layout resource with a LayoutInflater taken from the given view group's context,
 * optionally attaching the result to a separate parent.
 */
package app.channel.attachments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {

    public static View inflateView(final ViewGroup viewGroup,
                                   final int layout,
                                   final ViewGroup parent,
                                   final boolean attachToParent) {

        // Only the context comes from viewGroup; when attachToParent is true, inflate returns the
        // parent instead of the newly inflated view.
        return LayoutInflater
                .from(viewGroup.getContext())
                .inflate(layout, parent, attachToParent);
    }

}
