/*
 * Abstract binding for a selectable contact row. It pairs the binding of an included avatar layout
 * with a checkbox, and the static factories delegate to ViewDataBinding with the
 * adapter_item_selectable_contact layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class AdapterItemSelectableContactBinding extends ViewDataBinding {

    /**
     * The avatar is itself a binding, so code reaches its inner views through this object and not
     * through direct fields on the row.
     */
    public final ChannelMemberAvatarBinding contactAvatar;
    public final CheckBox selectCheckBox;

    public AdapterItemSelectableContactBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ChannelMemberAvatarBinding contactAvatar, CheckBox selectCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactAvatar = contactAvatar;
        this.selectCheckBox = selectCheckBox;
    }

    /**
     * The returned binding is cast to this type, which succeeds only for a view built from the
     * selectable contact layout.
     */
    public static AdapterItemSelectableContactBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemSelectableContactBinding) ViewDataBinding.bind(
            null, view, R.layout.adapter_item_selectable_contact
        );
    }

    /**
     * When attachToRoot is true, the inflated row is added to root as part of the call.
     */
    public static AdapterItemSelectableContactBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemSelectableContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_selectable_contact,
                                                 root, attachToRoot, null);
    }
}
