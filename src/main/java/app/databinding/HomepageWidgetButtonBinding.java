/*
 * Abstract data-binding holder for the adapter_item_homepage_widget_button layout, exposing its
 * single TextView as label. inflate and bind create an instance through ViewDataBinding with no
 * binding component, and no bound variables are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Homepage widget button.
 */
public abstract class HomepageWidgetButtonBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView label;


    public HomepageWidgetButtonBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. In either case the returned
     * binding belongs to the layout's own top view.
     */
    public static HomepageWidgetButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is read, but null is passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (HomepageWidgetButtonBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, com.quaranix.esa.engage.android.R.layout.adapter_item_homepage_widget_button, root, attachToRoot, null);
    }

    public static HomepageWidgetButtonBinding bind(View view) {
        // the default component is read, but null is passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (HomepageWidgetButtonBinding)androidx.databinding.ViewDataBinding
            .bind(null, view, com.quaranix.esa.engage.android.R.layout.adapter_item_homepage_widget_button);
    }
}
