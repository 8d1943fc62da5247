/*
 * Abstract data binding for the latest-files widget card. It holds the title, subtitle and list
 * views, plus two LiveData variables whose values the layout shows as title and subtitle. The
 * concrete binding implements the abstract setters, which observe the given LiveData and schedule
 * a rebind. Assigning the public fields directly neither observes the LiveData nor marks the views
 * dirty.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.textview.MaterialTextView;

public abstract class LatestFilesWidgetBinding extends ViewDataBinding {
    public final RecyclerViewSupportingEmptyState latestFilesRecycler;
    public LiveData<String> subtitleData;
    public final MaterialTextView subtitleView;
    public LiveData<String> titleData;
    public final MaterialTextView titleView;

    public LatestFilesWidgetBinding(Object bindingComponent, View view, int localFieldCount, MaterialTextView subtitleView, RecyclerViewSupportingEmptyState latestFilesRecycler, MaterialTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.subtitleView = subtitleView;
        this.latestFilesRecycler = latestFilesRecycler;
        this.titleView = titleView;
    }

    public static LatestFilesWidgetBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (LatestFilesWidgetBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_widget_latest_files);
    }

    public static LatestFilesWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (LatestFilesWidgetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_widget_latest_files, viewGroup, attachToParent, null);
    }

    /**
     * Replaces the subtitle source. A null LiveData clears the subtitle text on the next rebind.
     */
    public abstract void setSubtitleData(LiveData<String> liveData);

    /**
     * Same contract as setSubtitleData, applied to the title view.
     */
    public abstract void setTitleData(LiveData<String> liveData);
}
