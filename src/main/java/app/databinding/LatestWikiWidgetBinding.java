/*
 * Declares the views and two LiveData variables of the latest-wikis widget item layout, and leaves
 * the setters to a layout-specific subclass. Callers get an instance through inflate or bind. They
 * then hand in the title and subtitle LiveData and can read them back through the getters. The
 * list, subtitle and title views are fixed at construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.textview.MaterialTextView;

public abstract class LatestWikiWidgetBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerViewSupportingEmptyState list;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    /**
     * Read back by getSubtitleData and null until assigned.
     */
    public LiveData<String> mSubtitleData;

    public LiveData<String> mTitleData;

    /**
     * _localFieldCount is forwarded to the base class as the number of observable fields the
     * binding tracks.
     */
    public LatestWikiWidgetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerViewSupportingEmptyState list, MaterialTextView subtitle,
            MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Implemented by the layout-specific subclass; the getters below only return the fields.
     */
    public abstract void setSubtitleData(@Nullable LiveData<String> subtitleData);

    public abstract void setTitleData(@Nullable LiveData<String> titleData);

    @NonNull
    public static LatestWikiWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is read, but the binding is inflated without one
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The view tree comes from the adapter_item_widget_latest_wikis layout, and attachToRoot
        // decides whether it is added to root; the result type is inferred from the return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_widget_latest_wikis, root, attachToRoot, null);
    }

    public static LatestWikiWidgetBinding bind(@NonNull View view) {
        // The default component is read, but the binding is bound without one
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The binding is looked up for the adapter_item_widget_latest_wikis layout and cast to
        // this type.
        return (LatestWikiWidgetBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_widget_latest_wikis);
    }

    @Nullable
    public LiveData<String> getSubtitleData() {
        return mSubtitleData;
    }

    @Nullable
    public LiveData<String> getTitleData() {
        return mTitleData;
    }
}
