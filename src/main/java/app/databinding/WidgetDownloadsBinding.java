/*
 * Abstract data binding for the downloads widget. It holds a recycler view with empty-state
 * support, a title view and a subtitle view, plus two LiveData<String> variables the concrete
 * binding writes into those text views. The setters are abstract so the concrete binding can
 * observe each LiveData and schedule a rebind. bind and inflate resolve the widget layout and cast
 * the result to this type.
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

public abstract class WidgetDownloadsBinding extends ViewDataBinding {

    /**
     * Null until setSubtitle is called; its value is shown in subtitleView.
     */
    public LiveData<String> subtitle;

    /**
     * Null until setTitle is called; its value is shown in titleView.
     */
    public LiveData<String> title;

    public final RecyclerViewSupportingEmptyState recyclerView;

    public final MaterialTextView titleView;

    public final MaterialTextView subtitleView;

    /**
     * Called by the concrete binding with the three views it located; they are final and fixed
     * from here on.
     */
    public WidgetDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerViewSupportingEmptyState recyclerView, MaterialTextView titleView, MaterialTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setSubtitle(LiveData<String> subtitle);

    public abstract void setTitle(LiveData<String> title);

    public static WidgetDownloadsBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (WidgetDownloadsBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_widget_downloads);
    }

    public static WidgetDownloadsBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (WidgetDownloadsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.adapter_item_widget_downloads, root, attachToRoot, null);
    }
}
