/*
 * Abstract data binding for the channel member row. It exposes the row's name TextView and the
 * nested binding of its included avatar layout. inflate creates the row from its layout resource,
 * and bind attaches to a view already inflated from it; both cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class AdapterItemChannelMemberBinding extends ViewDataBinding {

    public final TextView memberName;

    /**
     * A nested binding rather than a plain view, so the avatar's own views are reached through it.
     */
    public final ChannelMemberAvatarBinding avatar;

    /**
     * Called by the concrete binding with the views and nested binding it located; both fields are
     * set once here and are final.
     */
    public AdapterItemChannelMemberBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, TextView memberName, ChannelMemberAvatarBinding avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.memberName = memberName;
        this.avatar = avatar;
    }

    public static AdapterItemChannelMemberBinding inflate(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemChannelMemberBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.adapter_item_channel_member, root, attachToRoot, null);
    }

    public static AdapterItemChannelMemberBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemChannelMemberBinding) ViewDataBinding.bind(null, view,
                R.layout.adapter_item_channel_member);
    }
}
