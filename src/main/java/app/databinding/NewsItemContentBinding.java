/*
 * Builds a view binding for a news item by looking up each required child of an inflated
 * ConstraintLayout by id. bind checks the children one at a time. At the first one missing, it
 * leaves the labelled block and throws with that view's resource name. Otherwise it builds the
 * binding, passing the root as both rootLayout and rootContainer. inflate inflates the layout and
 * hands the result to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsItemContentBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as rootContainer.
     */
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final ImageView newsItemImage;

    @NonNull
    public final TextView newsItemSenderName;

    @NonNull
    public final TextView newsItemTeaser;

    @NonNull
    public final TextView newsItemTime;

    @NonNull
    public final TextView newsItemTitle;

    @NonNull
    public final ImageView pageAvatarImage;

    @NonNull
    public final TextView pageAvatarReplacementInitial;

    public NewsItemContentBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout rootContainer,
                                   @NonNull ImageView newsItemImage,
                                   @NonNull TextView newsItemSenderName,
                                   @NonNull TextView newsItemTeaser,
                                   @NonNull TextView newsItemTime,
                                   @NonNull TextView newsItemTitle,
                                   @NonNull ConstraintLayout newsSenderLayout,
                                   @NonNull ImageView pageAvatarImage,
                                   @NonNull TextView pageAvatarReplacementInitial) {
        this.rootLayout = rootView;
        this.rootContainer = rootContainer;
        this.newsItemImage = newsItemImage;
        this.newsItemSenderName = newsItemSenderName;
        this.newsItemTeaser = newsItemTeaser;
        this.newsItemTime = newsItemTime;
        this.newsItemTitle = newsItemTitle;
        this.pageAvatarImage = pageAvatarImage;
        this.pageAvatarReplacementInitial = pageAvatarReplacementInitial;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NewsItemContentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the new item rather than
        // parent, while parent still supplies layout params; the item is added by hand only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_news_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException if the inflated layout lacks any required child.
        return bind(root);
    }

    @NonNull
    public static NewsItemContentBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so after a break it names the missing
        // view.
        int id;
        missingId:
        {
            // The root must itself be a ConstraintLayout; any other root fails this cast before
            // any child is checked.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            id = R.id.newsItemImage;
            // findChildViewById searches below the root; a view that exists with another type
            // fails the cast instead of being reported missing.
            ImageView newsItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (newsItemImage == null) {
                break missingId;
            }

            id = R.id.newsItemSenderName;
            TextView newsItemSenderName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newsItemSenderName == null) {
                break missingId;
            }

            id = R.id.newsItemTeaser;
            TextView newsItemTeaser = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newsItemTeaser == null) {
                break missingId;
            }

            id = R.id.newsItemTime;
            TextView newsItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newsItemTime == null) {
                break missingId;
            }

            id = R.id.newsItemTitle;
            TextView newsItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newsItemTitle == null) {
                break missingId;
            }

            // newsSenderLayout is checked like the other children, so a layout without it makes
            // bind throw.
            id = R.id.newsSenderLayout;
            ConstraintLayout newsSenderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (newsSenderLayout == null) {
                break missingId;
            }

            id = R.id.pageAvatarImage;
            ImageView pageAvatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pageAvatarImage == null) {
                break missingId;
            }

            id = R.id.pageAvatarReplacementInitial;
            TextView pageAvatarReplacementInitial = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pageAvatarReplacementInitial == null) {
                break missingId;
            }

            return new NewsItemContentBinding(rootContainer, rootContainer, newsItemImage,
                    newsItemSenderName, newsItemTeaser, newsItemTime, newsItemTitle, newsSenderLayout,
                    pageAvatarImage, pageAvatarReplacementInitial);
        }
        // Reached only through a break. For example, if newsItemTeaser is absent, id is
        // R.id.newsItemTeaser and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
