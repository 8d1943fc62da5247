/*
 * View binding, with no data binding expressions, for the latest blog widget. It holds a
 * ConstraintLayout root, a recycler view and a title. inflate inflates the layout without
 * attaching, adds the view to the parent itself when asked, and passes the root to bind. bind
 * looks up each required child by id and builds the binding, or throws naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HomepageWidgetLatestBlogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView latestBlogRecyclerView;

    public final MaterialTextView widgetTitle;

    public HomepageWidgetLatestBlogBinding(ConstraintLayout rootView,
                                           RecyclerView latestBlogRecyclerView, MaterialTextView widgetTitle) {
        this.rootView = rootView;
        this.latestBlogRecyclerView = latestBlogRecyclerView;
        this.widgetTitle = widgetTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HomepageWidgetLatestBlogBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated root itself rather than the
        // parent, which bind needs. With attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.adapter_item_homepage_widget_latest_blog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomepageWidgetLatestBlogBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the shared error path with id still
        // holding the view id that was not found. For example, if the title is absent, id stays
        // R.id.widgetTitle and the message names that resource.
        missingId:
        {
            id = R.id.latestBlogWidgetRecyclerView;
            RecyclerView latestBlogRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (latestBlogRecyclerView == null) {
                break missingId;
            }
            id = R.id.widgetTitle;
            MaterialTextView widgetTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (widgetTitle == null) {
                break missingId;
            }
            // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException.
            return new HomepageWidgetLatestBlogBinding((ConstraintLayout) rootView,
                    latestBlogRecyclerView, widgetTitle);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
