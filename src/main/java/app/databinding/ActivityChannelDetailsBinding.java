/*
 * Abstract data-binding holder for the channel details layout. It keeps the toolbar, the
 * leave-channel text, the members header and the list as final fields that are located once and
 * never change. The static bind and inflate methods both delegate to ViewDataBinding with the
 * activity_channel_details layout id, and the data-binding mapper chooses the concrete subclass
 * that gets built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityChannelDetailsBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView leaveChannelButton;
    public final TextView membersHeader;
    public final RecyclerView recyclerView;

    /**
     * Java requires the base constructor call to run before any field is assigned, and the
     * subclass has already located every view before it calls this constructor.
     */
    public ActivityChannelDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, Toolbar toolbar, TextView leaveChannelButton,
            TextView membersHeader, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.leaveChannelButton = leaveChannelButton;
        this.membersHeader = membersHeader;
        this.recyclerView = recyclerView;
    }

    /**
     * Use this on a view that has already been inflated. The cast only succeeds when that view
     * came from the activity_channel_details layout.
     */
    public static ActivityChannelDetailsBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ActivityChannelDetailsBinding) ViewDataBinding.bind(
            null, view, R.layout.activity_channel_details
        );
    }

    /**
     * When attachToRoot is false, LayoutInflater uses root only for layout parameters and leaves
     * the new view detached.
     */
    public static ActivityChannelDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ActivityChannelDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_details,
                                                 root, attachToRoot, null);
    }
}
