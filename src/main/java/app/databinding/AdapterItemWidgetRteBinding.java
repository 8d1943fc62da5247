/*
 * Abstract binding for a rich-text widget item that exposes a NestedScrollView and a WebView. Its
 * bind and inflate methods resolve the concrete binding through ViewDataBinding, using the
 * adapter_item_widget_rte layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class AdapterItemWidgetRteBinding extends ViewDataBinding {

    /**
     * Both views are located once during construction and kept final for the whole life of the
     * binding.
     */
    public final NestedScrollView scrollView;
    public final WebView webView;

    public AdapterItemWidgetRteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NestedScrollView scrollView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.webView = webView;
    }

    /**
     * The view must come from the adapter_item_widget_rte layout, or the cast fails.
     */
    public static AdapterItemWidgetRteBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemWidgetRteBinding) ViewDataBinding.bind(
            null, view, R.layout.adapter_item_widget_rte
        );
    }

    /**
     * With attachToRoot set to false, the row stays detached, which is what a list adapter
     * normally needs.
     */
    public static AdapterItemWidgetRteBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemWidgetRteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_widget_rte,
                                                 root, attachToRoot, null);
    }
}
