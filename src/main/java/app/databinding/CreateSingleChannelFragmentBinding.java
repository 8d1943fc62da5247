/*
 * Gives typed access to the create-single-channel screen's views: a toolbar with search, a header
 * row, a title and the list, inside a root ConstraintLayout and a content frame. Both factories
 * use create_single_channel_fragment. The binding declares no variables, so all content is set
 * directly on the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;
import com.google.android.material.appbar.AppBarLayout;

public abstract class CreateSingleChannelFragmentBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final LinearLayout containerLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final ToolbarWithSearch toolbar;
    public final TextView titleView;

    /** The header row above the list (the group channel entry), hidden while searching. */
    public LinearLayout getHeaderView() { return containerLayout; }

    /**
     * contentFrame is taken from frameLayout2, the FrameLayout argument after the two plain views,
     * not from frameLayout. Swapping those two arguments would point contentFrame at a different
     * view.
     */
    public CreateSingleChannelFragmentBinding(Object obj, View view, int i4, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, FrameLayout frameLayout, RecyclerView recyclerView, LinearLayout linearLayout, TextView textView, View view2, View view3, FrameLayout frameLayout2, ToolbarWithSearch toolbarWithSearch) {
        super(obj, view, i4);
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.containerLayout = linearLayout;
        this.titleView = textView;
        this.contentFrame = frameLayout2;
        this.toolbar = toolbarWithSearch;
    }

    public static CreateSingleChannelFragmentBinding bind(View view) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (CreateSingleChannelFragmentBinding) ViewDataBinding.bind(null, view, R.layout.create_single_channel_fragment);
    }

    /**
     * z6 tells inflateInternal whether to attach the new screen to viewGroup.
     */
    public static CreateSingleChannelFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (CreateSingleChannelFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.create_single_channel_fragment, viewGroup, z6, null);
    }
}
