/*
 * Abstract binding for the home channels fragment layout. It holds the swipe-refresh container,
 * the coordinator root, the empty-state group, its texts and the channel list, along with a
 * mutable ChannelListViewModel. Concrete subclasses implement setViewModel, and the bind and
 * inflate methods delegate to ViewDataBinding with the fragment_home_channels layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import channellist.ChannelListViewModel;
import com.quaranix.esa.engage.android.R;

public abstract class FragmentHomeChannelsBinding extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout emptyChannelsView;
    public final TextView titleText;
    public final RecyclerView channelsRecyclerView;
    public final TextView welcomeHand;
    public final TextView welcomeText;
    /**
     * Null until setViewModel stores a model. The concrete binding reads this field at the start
     * of each executeBindings pass.
     */
    public ChannelListViewModel viewModel;

    /**
     * _localFieldCount is the number of observer slots the subclass uses. FragmentChannelsBinding
     * passes 2, one for each LiveData it observes.
     */
    public FragmentHomeChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout refreshLayout, CoordinatorLayout coordinatorLayout,
            LinearLayout emptyChannelsView, TextView titleText,
            RecyclerView channelsRecyclerView, TextView welcomeHand, TextView welcomeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyChannelsView = emptyChannelsView;
        this.titleText = titleText;
        this.channelsRecyclerView = channelsRecyclerView;
        this.welcomeHand = welcomeHand;
        this.welcomeText = welcomeText;
    }

    /**
     * The cast holds only when the view was built from fragment_home_channels.
     */
    public static FragmentHomeChannelsBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FragmentHomeChannelsBinding) ViewDataBinding.bind(
            null, view, R.layout.fragment_home_channels
        );
    }

    /**
     * When attachToRoot is true, root must be the intended parent, because the inflated layout is
     * added to it.
     */
    public static FragmentHomeChannelsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FragmentHomeChannelsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_channels,
                                                 root, attachToRoot, null);
    }

    /**
     * An implementation must store the model and mark its dependent views dirty, so the next pass
     * rebinds them.
     */
    public abstract void setViewModel(ChannelListViewModel viewModel);
}
