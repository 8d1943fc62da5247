/*
 * Declares the typed view fields and the view model slot of the channel group details screen, with
 * static factories that inflate or bind that layout through the data binding library, which
 * creates the concrete subclass. The added getters expose the same views under other names. The
 * toolbar title is not kept in a field but found by id under the root on each call. setViewModel
 * is abstract, so the subclass both stores the model and schedules the bindings that read it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.feature.password.ChannelDetailsViewModel;

import com.quaranix.esa.engage.android.R;

public abstract class ChannelGroupDetailsBindingBase extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton channelGroupDetailsActivityActionFloatingButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView channelGroupDetailsActivityDestructiveLabel;
    @NonNull
    public final android.widget.TextView channelGroupDetailsActivityMembersHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView channelGroupDetailsActivityRecyclerView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText channelGroupDetailsActivityTextInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout channelGroupDetailsActivityTextInputLayout;
    /**
     * Assigned by the subclass's setViewModel; it is null until then, and getViewModel returns it
     * unchanged.
     */
    public ChannelDetailsViewModel mViewModel;

    public ChannelGroupDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton channelGroupDetailsActivityActionFloatingButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView channelGroupDetailsActivityDestructiveLabel
        , android.widget.TextView channelGroupDetailsActivityMembersHeader
        , androidx.recyclerview.widget.RecyclerView channelGroupDetailsActivityRecyclerView
        , com.google.android.material.textfield.TextInputEditText channelGroupDetailsActivityTextInput
        , com.google.android.material.textfield.TextInputLayout channelGroupDetailsActivityTextInputLayout
    ) {
        // _localFieldCount is the number of observable values the subclass can watch; the base
        // only passes it on.
        super(_bindingComponent, _root, _localFieldCount);
        this.channelGroupDetailsActivityActionFloatingButton = channelGroupDetailsActivityActionFloatingButton;
        this.rootLayout = rootLayout;
        this.channelGroupDetailsActivityDestructiveLabel = channelGroupDetailsActivityDestructiveLabel;
        this.channelGroupDetailsActivityMembersHeader = channelGroupDetailsActivityMembersHeader;
        this.channelGroupDetailsActivityRecyclerView = channelGroupDetailsActivityRecyclerView;
        this.channelGroupDetailsActivityTextInput = channelGroupDetailsActivityTextInput;
        this.channelGroupDetailsActivityTextInputLayout = channelGroupDetailsActivityTextInputLayout;
    }
    public abstract void setViewModel(@Nullable app.feature.password.ChannelDetailsViewModel viewModel);

    @Nullable
    public ChannelDetailsViewModel getViewModel() { return mViewModel; }

    // The views under the names the details screen reads them by.
    public androidx.recyclerview.widget.RecyclerView getRecyclerView() { return channelGroupDetailsActivityRecyclerView; }
    public com.google.android.material.floatingactionbutton.FloatingActionButton getActionButton() { return channelGroupDetailsActivityActionFloatingButton; }
    /**
     * Returns the layout that wraps the name field, which is the view whose hint the subclass
     * binds, not the edit text inside it.
     */
    public com.google.android.material.textfield.TextInputLayout getNameInputLayout() { return channelGroupDetailsActivityTextInputLayout; }
    /**
     * The view returned is the members header; no binding in the subclass writes text into it.
     */
    public android.widget.TextView getMembersCountLabel() { return channelGroupDetailsActivityMembersHeader; }
    /** The title of the included detail screen toolbar. */
    public android.widget.TextView getToolbarTitle() { return getRoot().findViewById(R.id.detail_screen_toolbar_title); }
    /** The same toolbar title: tapped, it gives way to the name field. */
    public android.widget.TextView getTitleView() { return getToolbarTitle(); }

    @NonNull
    public static ChannelGroupDetailsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The layout id decides which binding class the library instantiates, and the cast holds
        // only while that layout maps to a subclass of this type; attachToRoot is forwarded, so
        // any attaching happens inside inflateInternal.
        return (ChannelGroupDetailsBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_group_details, root, attachToRoot, null);
    }
    public static ChannelGroupDetailsBindingBase bind(@NonNull View view) {
        androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Wraps a view that is already inflated; the view must come from this same layout, since
        // the layout id selects the binding class.
        return (ChannelGroupDetailsBindingBase) ViewDataBinding.bind(null, view, R.layout.activity_channel_group_details);
    }
}
