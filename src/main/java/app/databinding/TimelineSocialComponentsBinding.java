/*
 * Declares the abstract data binding for the timeline social components layout and exposes its
 * container, icon and label views as fields. inflate and bind both resolve the
 * view_timeline_social_components layout. Each returns an instance of a layout-specific subclass,
 * typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class TimelineSocialComponentsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    public TimelineSocialComponentsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView comments, TextView count, TextView label, View div1,
            View div2, ConstraintLayout container, ImageView icon) {
        // _localFieldCount is forwarded to the base class as the number of observable fields the
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.container = container;
        this.icon = icon;
    }

    @NonNull
    public static TimelineSocialComponentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is read, but the binding is inflated without one
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToRoot decides whether the new view tree is added to root, and the generic return
        // type is inferred, so no cast is needed here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline_social_components, root, attachToRoot, null);
    }

    public static TimelineSocialComponentsBinding bind(@NonNull View view) {
        // The default component is read, but the binding is bound without one
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The binding is looked up for the view_timeline_social_components layout and cast to this
        // type.
        return (TimelineSocialComponentsBinding) ViewDataBinding.bind(null, view, R.layout.view_timeline_social_components);
    }
}
