/*
 * Declares the views of a single file list item (name, size, date, status text and an icon)
 * together with a slot for a LiveData summary. The static factories create the concrete binding
 * for that layout through the data binding library. setSummaryText is abstract, so the subclass
 * that observes the summary also decides how it reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class SingleFileWidgetBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView nameView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView sizeView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView dateView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView statusView;
    /**
     * Holds the LiveData passed to setSummaryText and is null until then; nothing in this class
     * reads it.
     */
    public androidx.lifecycle.LiveData<String> mSummaryText;

    public SingleFileWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.textview.MaterialTextView nameView
        , com.google.android.material.textview.MaterialTextView sizeView
        , com.google.android.material.textview.MaterialTextView dateView
        , androidx.appcompat.widget.AppCompatImageView iconView
        , com.google.android.material.textview.MaterialTextView statusView
    ) {
        // _localFieldCount is the number of observable values the subclass watches; the base only
        // passes it on.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.sizeView = sizeView;
        this.dateView = dateView;
        this.iconView = iconView;
        this.statusView = statusView;
    }
    /**
     * Implementations receive a LiveData rather than a string, so later changes to its value can
     * reach the views without another call.
     */
    public abstract void setSummaryText(@Nullable androidx.lifecycle.LiveData<String> SummaryText);

    @NonNull
    public static SingleFileWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The layout id selects which binding class the library instantiates, so the cast holds
        // only while that layout maps to a subclass of this type; attachToRoot is forwarded
        // unchanged.
        return (SingleFileWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_widget_single_file, root, attachToRoot, null);
    }
    public static SingleFileWidgetBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Wraps a view that is already inflated, which must come from this same layout, since the
        // layout id picks the binding class.
        return (SingleFileWidgetBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_widget_single_file);
    }
}
