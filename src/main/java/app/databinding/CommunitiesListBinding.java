/*
 * View binding for fragment_communities_list. bind looks up the three required children of a root
 * that is already inflated and wraps them together with the root. inflate creates that root first
 * and then calls bind. Unlike the data-binding classes here, it keeps no dirty state and does no
 * rebinding: the fields are plain references fixed at construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;

public final class CommunitiesListBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout emptyStateView;
    public final RecyclerViewSupportingEmptyState recyclerView;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;

    public CommunitiesListBinding(ConstraintLayout rootLayout, FrameLayout emptyStateView, RecyclerViewSupportingEmptyState recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyStateView = emptyStateView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static CommunitiesListBinding bind(View view) {
        // missingId moves forward before each lookup, so when a lookup returns null the exception
        // names the first required ID not found. For example, a layout without the recycler
        // reports communitiesActivityRecycler.
        int missingId = R.id.communitiesActivityEmptyState;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.communitiesActivityEmptyState);
        if (frameLayout != null) {
            missingId = R.id.communitiesActivityRecycler;
            RecyclerViewSupportingEmptyState recyclerViewSupportingEmptyState = (RecyclerViewSupportingEmptyState) ViewBindings.findChildViewById(view, R.id.communitiesActivityRecycler);
            if (recyclerViewSupportingEmptyState != null) {
                missingId = R.id.communitiesSwipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.communitiesSwipeRefreshLayout);
                if (swipeRefreshLayout != null) {
                    // The root itself is cast to ConstraintLayout. A root of another type throws
                    // ClassCastException instead of the missing-view error.
                    return new CommunitiesListBinding((ConstraintLayout) view, frameLayout, recyclerViewSupportingEmptyState, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static CommunitiesListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the root's layout params still come from viewGroup, and
        // then adds the view by hand. When attachToParent is true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_communities_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
