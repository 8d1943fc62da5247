/*
 * Abstract data binding for the auth provider item layout. It holds that layout's single
 * MaterialButton and a LiveData<String> text variable that the concrete binding writes into the
 * button. Callers get an instance through inflate, which builds the layout from its resource, or
 * through bind, which attaches to a view already built from it. Both cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;

public abstract class AdapterItemAuthProviderBinding extends ViewDataBinding {

    /**
     * Null until setText is called; the concrete binding reads the LiveData's current value each
     * time it rebinds.
     */
    public LiveData<String> text;

    public final MaterialButton button;

    public AdapterItemAuthProviderBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * Implemented by the concrete binding, which also starts observing the given LiveData so later
     * value changes reach the button.
     */
    public abstract void setText(LiveData<String> text);

    public static AdapterItemAuthProviderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemAuthProviderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_auth_provider, root, attachToRoot, null);
    }

    public static AdapterItemAuthProviderBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemAuthProviderBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_auth_provider);
    }
}
