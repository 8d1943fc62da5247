/*
 * Declares the views and the two text variables of the bookmarking widget card: a title, a footer
 * and a RecyclerViewSupportingEmptyState for the bookmarks. Both factories use the
 * adapter_item_widget_bookmarking layout, whose name does not match the class. Text reaches the
 * views only through the abstract setters, which the subclass implements by observing each
 * LiveData. The getters return whatever was last set, or null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.textview.MaterialTextView;

public abstract class BookmarkingWidgetBinding extends ViewDataBinding {
    public final RecyclerViewSupportingEmptyState bookmarksRecyclerView;
    public final MaterialTextView footerView;
    public LiveData<String> mFooterText;
    public LiveData<String> mTitleText;
    public final TextView titleView;

    /**
     * The arguments come in the order title, list, footer, which differs from the field order.
     */
    public BookmarkingWidgetBinding(Object obj, View view, int i4, TextView textView, RecyclerViewSupportingEmptyState recyclerViewSupportingEmptyState, MaterialTextView materialTextView) {
        super(obj, view, i4);
        this.titleView = textView;
        this.bookmarksRecyclerView = recyclerViewSupportingEmptyState;
        this.footerView = materialTextView;
    }

    public static BookmarkingWidgetBinding bind(View view) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (BookmarkingWidgetBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_widget_bookmarking);
    }

    public static BookmarkingWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // The value is unused.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (BookmarkingWidgetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_widget_bookmarking, viewGroup, z6, null);
    }

    public abstract void setFooterText(LiveData<String> liveData);

    public abstract void setTitleText(LiveData<String> liveData);

    public LiveData<String> getFooterText() {
        return mFooterText;
    }

    public LiveData<String> getTitleText() {
        return mTitleText;
    }
}
