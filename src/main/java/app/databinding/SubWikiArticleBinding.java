/*
 * Binds the sub-wiki article list item, whose ConstraintLayout root holds a single required title
 * text view. inflate inflates it detached, optionally attaches it, and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SubWikiArticleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView articleTitle;

    public SubWikiArticleBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull MaterialTextView articleTitle) {
        this.rootView = rootView;
        this.articleTitle = articleTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SubWikiArticleBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the layout root as the view given to bind; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_sub_wiki_articles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubWikiArticleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the exception can name the title view if it is
            // absent.
            id = R.id.articleTitle;
            MaterialTextView articleTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.articleTitle);
            if (articleTitle != null) {
                // The cast requires the layout root to be a ConstraintLayout.
                return new SubWikiArticleBinding((ConstraintLayout) rootView, articleTitle);
            }
        }
        // Reached only when the title lookup returned null; getResourceName turns the ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
