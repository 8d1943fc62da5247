/*
 * Abstract data binding for a shared fragment layout that manages groups or channels. It exposes
 * the root ConstraintLayout, two RecyclerViews, title and subtitle texts, an add button, a
 * progress container and a ToolbarWithSearch. The static bind and inflate methods resolve the
 * concrete binding through ViewDataBinding using the manage_group_channel_base_fragment layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ManageGroupChannelBaseFragmentBinding extends ViewDataBinding {

    /**
     * Each field is final, so the views the binding exposes are fixed when it is built.
     */
    public final ConstraintLayout rootLayout;
    public final RecyclerView listRecyclerView;
    public final TextView subtitleText;
    public final FloatingActionButton addButton;
    public final TextView titleText;
    /**
     * A second list that is separate from listRecyclerView. Code that drives one of them must use
     * its own field.
     */
    public final RecyclerView secondaryRecyclerView;
    public final FrameLayout progressContainer;
    /**
     * This is a custom toolbar type from the messenger UI package, so the layout's view must be of
     * that class for the subclass cast to succeed.
     */
    public final ToolbarWithSearch searchToolbar;

    /**
     * The subclass passes views in this parameter order, so adding or reordering parameters means
     * changing that call as well.
     */
    public ManageGroupChannelBaseFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout rootLayout,
            FrameLayout groupInitStateLayout, RecyclerView listRecyclerView,
            FrameLayout errorStateLayout, TextView subtitleText,
            FloatingActionButton addButton, TextView titleText,
            RecyclerView secondaryRecyclerView, View emptyStateLayout, View loadingState,
            FrameLayout progressContainer, ToolbarWithSearch searchToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.listRecyclerView = listRecyclerView;
        this.subtitleText = subtitleText;
        this.addButton = addButton;
        this.titleText = titleText;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.progressContainer = progressContainer;
        this.searchToolbar = searchToolbar;
    }

    /**
     * This works only on a view inflated from manage_group_channel_base_fragment, or the cast
     * fails.
     */
    public static ManageGroupChannelBaseFragmentBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ManageGroupChannelBaseFragmentBinding) ViewDataBinding.bind(
            null, view, R.layout.manage_group_channel_base_fragment
        );
    }

    /**
     * If attachToRoot is false, root only supplies layout parameters.
     */
    public static ManageGroupChannelBaseFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ManageGroupChannelBaseFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.manage_group_channel_base_fragment,
                                                 root, attachToRoot, null);
    }
}
