/*
 * Declares the typed view holder for the initial onboarding layout: its title, subtitle and two
 * buttons, plus the OnboardingViewModel that a concrete subclass sets through setViewModel. bind
 * and inflate ask the data binding library for the binding registered for the layout and cast it
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.feature.channel.OnboardingViewModel;

/**
 * A data binding class for the view fragment_on_boarding_initial.
 */
public abstract class OnBoardingInitialBinding extends ViewDataBinding {

    public final MaterialTextView title;
    public final MaterialButton primaryButton;
    public final MaterialTextView subtitle;
    public final MaterialButton secondaryButton;
    /**
     * Holds the model last given to setViewModel; subclasses assign it.
     */
    public OnboardingViewModel viewModel;

    /**
     * The appIcon view is accepted but kept in no field; the third argument goes to
     * ViewDataBinding as the number of observed local fields.
     */
    public OnBoardingInitialBinding( @Nullable Object bindable,
                                     @NonNull final View root,
                                     final int fieldId,
                                     final AppCompatImageView appIcon,
                                     final MaterialTextView title,
                                     final MaterialButton primaryButton,
                                     final MaterialTextView subtitle,
                                     final MaterialButton secondaryButton) {
        super( bindable, root, fieldId );

        this.title = title;
        this.primaryButton = primaryButton;
        this.subtitle = subtitle;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Creates a new instance of the {@link OnBoardingInitialBinding} class using the given view.
     */
    @NonNull
    public static OnBoardingInitialBinding bind( @NonNull View view ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast throws ClassCastException if the binding registered for this layout is not a
        // subclass of this type.
        return (OnBoardingInitialBinding) ViewDataBinding.bind( null, view, R.layout.fragment_on_boarding_initial );
    }

    /**
     * Inflates a new instance of the {@link OnBoardingInitialBinding} class using the given
     * {@link LayoutInflater} and parent {@link ViewGroup}.
     */
    @NonNull
    public static OnBoardingInitialBinding inflate( @NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflates the layout under parent, attaching it only when attachToParent is true, and
        // returns the binding the library creates for it.
        return (OnBoardingInitialBinding) ViewDataBinding.inflateInternal( inflater, R.layout.fragment_on_boarding_initial, parent, attachToParent, null );
    }

    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel );
}
