/*
 * Declares the typed views and the link-text variable for one row of the all-apps list. The static
 * factories either wrap a row view already inflated from adapter_item_all_apps or inflate a new
 * one. Callers set the row's text only through setLinkText, which the concrete subclass implements
 * by observing the LiveData and writing its value into appName.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;

public abstract class AdapterItemAllAppsBinding extends ViewDataBinding {
    public final FrameLayout appFrame;
    public final ImageView appIcon;
    public final TextView appName;
    public final ImageView externalLinkIcon;
    /**
     * Holds the LiveData last passed to setLinkText. While it is null, a rebind sets appName's
     * text to null.
     */
    public LiveData<String> mLinkText;
    public final ConstraintLayout rootLayout;

    /**
     * Receives views the subclass has already located. The int goes unchanged to the base class as
     * the number of observed fields.
     */
    public AdapterItemAllAppsBinding(Object obj, View view, int i4, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, TextView textView, ImageView imageView2) {
        super(obj, view, i4);
        this.rootLayout = constraintLayout;
        this.appFrame = frameLayout;
        this.appIcon = imageView;
        this.appName = textView;
        this.externalLinkIcon = imageView2;
    }

    public static AdapterItemAllAppsBinding bind(View view) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemAllAppsBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_all_apps);
    }

    /**
     * z6 tells inflateInternal whether to attach the new row to viewGroup.
     */
    public static AdapterItemAllAppsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (AdapterItemAllAppsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_all_apps, viewGroup, z6, null);
    }

    public abstract void setLinkText(LiveData<String> liveData);
}
