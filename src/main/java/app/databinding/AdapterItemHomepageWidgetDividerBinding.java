/*
 * Holds the single text view of the homepage widget divider row. bind wraps a view already
 * inflated from adapter_item_homepage_widget_divider, and inflate creates a new one. No variables
 * are declared, so any text has to be set directly on dividerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class AdapterItemHomepageWidgetDividerBinding extends ViewDataBinding {
    public final MaterialTextView dividerView;

    public AdapterItemHomepageWidgetDividerBinding(Object obj, View view, int i4, MaterialTextView materialTextView) {
        super(obj, view, i4);
        this.dividerView = materialTextView;
    }

    public static AdapterItemHomepageWidgetDividerBinding bind(View view) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemHomepageWidgetDividerBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_homepage_widget_divider);
    }

    /**
     * z6 tells inflateInternal whether to attach the inflated divider to viewGroup. When it is
     * false, the caller adds the root view itself.
     */
    public static AdapterItemHomepageWidgetDividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemHomepageWidgetDividerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_homepage_widget_divider, viewGroup, z6, null);
    }
}
