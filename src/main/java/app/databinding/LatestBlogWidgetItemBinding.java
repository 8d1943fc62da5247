/*
 * A view binding for one latest-blog widget item. It finds the included content view, binds that
 * view with NewsItemContentBinding, and wraps both together with the ConstraintLayout root. A
 * missing include stops bind with an exception that names the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaranix.esa.engage.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LatestBlogWidgetItemBinding implements ViewBinding {

    /**
     * This is the binding of the included layout, built from the view that is found by the
     * contentInclude id.
     */
    public final NewsItemContentBinding contentInclude;
    public final ConstraintLayout rootView;

    public LatestBlogWidgetItemBinding(ConstraintLayout rootView,
            NewsItemContentBinding contentInclude) {
        this.rootView = rootView;
        this.contentInclude = contentInclude;
    }

    public static LatestBlogWidgetItemBinding bind(View rootView) {
        int id;
        // Leaving the block means the included view is missing.
        missingId:
        {
            // The id is assigned before the lookup, so the failure path after the block can report
            // which id was absent.
            id = R.id.contentInclude;
            View contentInclude = ViewBindings.findChildViewById(rootView, id);
            if (contentInclude == null) {
                break missingId;
            }
            // The included view is bound on its own, so its inner views are reached through this
            // nested binding.
            NewsItemContentBinding _contentInclude = NewsItemContentBinding.bind(contentInclude);

            return new LatestBlogWidgetItemBinding((ConstraintLayout) rootView, _contentInclude);
        }
        // getResourceName gives the id in package:type/entry form, which turns a bare number into
        // a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LatestBlogWidgetItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated detached and added by hand, so bind always receives the item
        // root and never the parent.
        View root = inflater.inflate(R.layout.latest_blog_widget_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
