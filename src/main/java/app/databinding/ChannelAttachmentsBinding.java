/*
 * Declares the binding for the channel attachments screen. It holds an app bar, the coordinator
 * root, a header text view and an attachments list that supports an empty state, plus a
 * ChannelMediaViewModel slot. The view fields are final and set once in the constructor. The view
 * model lives in mViewModel, which getViewModel reads and a subclass's setViewModel writes.
 * Instances come from bind or inflate, both keyed to the channel-attachments activity layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.attachments.ChannelMediaViewModel;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ChannelAttachmentsBinding extends ViewDataBinding {


    public final AppBarLayout appBarLayout;

    public final CoordinatorLayout coordinatorLayout;
    public final TextView headerText;

    public final RecyclerViewSupportingEmptyState attachmentsList;

    /**
     * Abstract, so storing the model and scheduling a rebind are left to the implementing class.
     */
    public abstract void setViewModel(ChannelMediaViewModel viewModel);

    public ChannelMediaViewModel getViewModel() {
        // Returns the field directly, so this is null until a setViewModel implementation assigns
        // it.
        return mViewModel;
    }

    public ChannelMediaViewModel mViewModel;

    public ChannelAttachmentsBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, TextView headerText, RecyclerViewSupportingEmptyState attachmentsList) {
        super(bindingComponent, root, localFieldCount);

        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.headerText = headerText;
        this.attachmentsList = attachmentsList;
    }

    public static ChannelAttachmentsBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast throws at run time if the library maps this layout id to a binding class
        // outside this hierarchy.
        return (ChannelAttachmentsBinding) ViewDataBinding.bind(null, view, R.layout.activity_channel_attachments);
    }

    public static ChannelAttachmentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflates the channel-attachments layout under root. attachToRoot decides whether the new
        // view is added to root or only measured against it.
        return (ChannelAttachmentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_attachments, root, attachToRoot, null);
    }
}
