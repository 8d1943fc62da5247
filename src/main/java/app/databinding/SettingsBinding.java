/*
 * Declares the typed view holder for the settings activity layout, exposing its title, subtitle
 * and toolbar views and the SettingsViewModel that a concrete subclass sets through setViewModel.
 * bind and inflate obtain the binding the data binding library registers for the layout and cast
 * it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.appbar.AppBarLayout;

import app.settings.SettingsViewModel;

/**
 * A data binding class for the view activity_settings.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final Toolbar toolbar;
    /**
     * Last view model given to setViewModel; subclasses assign it.
     */
    public SettingsViewModel viewModel;

    /**
     * Of the views passed in, only titleView, subtitleView and toolbar are kept; the app bar, the
     * six setting item bindings and the scroll view are not stored. The third argument goes to
     * ViewDataBinding as the number of observed local fields.
     */
    public SettingsBinding(final Object bindingContext,
                           @NonNull final View root,
                           final int fieldId,
                           final AppBarLayout appBar,
                           final TextView titleView,
                           final TextView subtitleView,
                           final SettingItemBinding item1,
                           final SettingItemBinding item2,
                           final SettingItemBinding item3,
                           final SettingItemBinding item4,
                           final SettingItemBinding item5,
                           final SettingItemBinding item6,
                           final NestedScrollView root1,
                           final Toolbar toolbar) {
        super( bindingContext, root, fieldId );

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

    /**
     * Creates a new instance of the {@link SettingsBinding} class using the given view.
     */
    @NonNull
    public static SettingsBinding bind( @NonNull View view ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Throws ClassCastException if the layout's registered binding is not a SettingsBinding.
        return (SettingsBinding) ViewDataBinding.bind( null, view, R.layout.activity_settings );
    }

    /**
     * Inflates a new instance of the {@link SettingsBinding} class using the given
     * {@link LayoutInflater} and parent {@link ViewGroup}.
     */
    @NonNull
    public static SettingsBinding inflate( @NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToParent decides whether the inflated root is added to parent; parent may be null
        // otherwise.
        return (SettingsBinding) ViewDataBinding.inflateInternal( inflater, R.layout.activity_settings, parent, attachToParent, null );
    }

    /**
     * Subclasses store the model here and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel );
}
