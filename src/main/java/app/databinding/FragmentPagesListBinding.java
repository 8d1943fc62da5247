/*
 * Binds the pages list screen through view binding instead of data binding. bind checks the view
 * for its required children one at a time and fails at the first one absent. inflate builds the
 * view from fragment_pages_list and hands it to bind. The result exposes the empty-state
 * container, the subscription list and its swipe-to-refresh wrapper, and the root must be a
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaranix.esa.engage.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPagesListBinding implements ViewBinding {
    public final FrameLayout emptyStateContainer;
    public final ConstraintLayout rootView;
    public final RecyclerView subscriptionRecyclerView;
    public final SwipeRefreshLayout subscriptionSwipeRefreshLayout;

    public FragmentPagesListBinding(ConstraintLayout constraintLayout, TextView textView, FrameLayout frameLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = constraintLayout;
        this.emptyStateContainer = frameLayout;
        this.subscriptionRecyclerView = recyclerView;
        this.subscriptionSwipeRefreshLayout = swipeRefreshLayout;
    }

    public static FragmentPagesListBinding bind(View view) {
        // i4 always holds the id currently being looked up, so when a lookup returns null the
        // exception names that exact child. For example, a missing list leaves i4 at
        // evtaRiaRecyclerView.
        int i4 = R.id.emptyStateTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i4);
        if (textView != null) {
            i4 = R.id.evtaRiaActivityEmptyState;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i4);
            if (frameLayout != null) {
                i4 = R.id.evtaRiaRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i4);
                if (recyclerView != null) {
                    i4 = R.id.evtaRiaSwipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i4);
                    if (swipeRefreshLayout != null) {
                        // The root cast throws ClassCastException if view is not a
                        // ConstraintLayout.
                        return new FragmentPagesListBinding((ConstraintLayout) view, textView, frameLayout, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
    }

    public static FragmentPagesListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // Inflating with attachToRoot false takes layout params from viewGroup while bind still
        // receives the new root itself. viewGroup must be non-null when z6 is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_pages_list, viewGroup, false);
        if (z6) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
