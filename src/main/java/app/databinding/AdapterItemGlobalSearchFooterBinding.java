/*
 * Abstract binding for a search-results footer row. It holds one label and a LiveData string that
 * implementing subclasses supply through setFooterText. The bind and inflate methods reach the
 * concrete binding through ViewDataBinding, keyed by the adapter_item_global_search_footer layout
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;

public abstract class AdapterItemGlobalSearchFooterBinding extends ViewDataBinding {

    public final TextView footerLabel;
    /**
     * This field is public and not final so that a setter can replace it. It stays null until a
     * value is set, and a null value leaves the label with nothing to show.
     */
    public LiveData<java.lang.String> footerText;

    public AdapterItemGlobalSearchFooterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerLabel = footerLabel;
    }

    public static AdapterItemGlobalSearchFooterBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemGlobalSearchFooterBinding) ViewDataBinding.bind(
            null, view, R.layout.adapter_item_global_search_footer
        );
    }

    public static AdapterItemGlobalSearchFooterBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemGlobalSearchFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_global_search_footer,
                                                 root, attachToRoot, null);
    }

    /**
     * Each concrete subclass must store the given LiveData here and arrange for the label to
     * follow it.
     */
    public abstract void setFooterText(
            LiveData<java.lang.String> footerText);
}
