/*
 * Declares the view fields and factory methods for the onboarding domain-input layout, leaving
 * setViewModel to a subclass that applies an OnboardingViewModel. inflate and bind both go through
 * ViewDataBinding with the fragment_on_boarding_domain_input layout ID. ViewDataBinding returns
 * the concrete subclass registered for that ID.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.feature.channel.OnboardingViewModel;

public abstract class DomainInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText domainEdit;

  @NonNull
  public final TextInputEditText suffixEdit;

  @NonNull
  public final TextInputLayout domainLayout;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Holds the view model that a subclass's setViewModel applies; nothing in this class reads it.
   */
  public OnboardingViewModel mViewModel;

  /**
   * _localFieldCount is passed up to ViewDataBinding as the number of observable slots the
   * subclass uses.
   */
  public DomainInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText domainEdit, TextInputEditText suffixEdit, TextInputLayout layout,
      TextInputLayout domainLayout, AppCompatImageView statusIcon, MaterialTextView titleText,
      MaterialTextView descriptionText, MaterialButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.domainEdit = domainEdit;
    this.suffixEdit = suffixEdit;
    this.domainLayout = domainLayout;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.nextButton = nextButton;
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

  @NonNull
  public static DomainInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The null component means no custom binding component is used; attachToRoot decides whether
    // the inflated view is added to root.
    return ViewDataBinding.<DomainInputBinding>inflateInternal(inflater, R.layout.fragment_on_boarding_domain_input, root, attachToRoot, null);
  }

  @NonNull
  public static DomainInputBinding bind(@NonNull View view) {
    androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The cast assumes the view was inflated from this layout, because bind picks the binding
    // class by the layout ID.
    return (DomainInputBinding) ViewDataBinding.bind(null, view, R.layout.fragment_on_boarding_domain_input);
  }
}
