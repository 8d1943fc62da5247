/*
 * Declares the typed handle for the onboarding change-password layout. It holds final references
 * to the back button, the save button, three password inputs with their input layouts and two text
 * views, plus an OnboardingViewModel slot. ChangePasswordBindingImpl fills the fields and
 * implements setViewModel, which pushes LiveData texts from the model into the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.feature.channel.OnboardingViewModel;

public abstract class ChangePasswordBinding extends ViewDataBinding {

  public final AppCompatImageView backButton;

  public final MaterialButton saveButton;

  public final MaterialTextView errorText;

  public final TextInputEditText confirmNewPasswordInput;

  public final MaterialTextView errorMessage;

  public final TextInputEditText newPasswordInput;

  public final TextInputEditText oldPasswordInput;

  public final TextInputLayout newPasswordLayout;

  public final TextInputLayout confirmPasswordLayout;

  public final TextInputLayout oldPasswordLayout;

  /**
   * ChangePasswordBindingImpl's executeBindings reads this model, and its setViewModel writes it
   * and marks the viewModel dirty bit.
   */
  public OnboardingViewModel mViewModel;

  /**
   * Views arrive in this fixed argument order from ChangePasswordBindingImpl. That class passes 5
   * as _localFieldCount, one slot for each LiveData text it observes.
   */
  public ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, MaterialButton saveButton,
      MaterialTextView errorText, TextInputEditText confirmNewPasswordInput,
      MaterialTextView errorMessage, TextInputEditText newPasswordInput,
      TextInputEditText oldPasswordInput, TextInputLayout newPasswordLayout,
      TextInputLayout confirmPasswordLayout, TextInputLayout oldPasswordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.errorText = errorText;
    this.confirmNewPasswordInput = confirmNewPasswordInput;
    this.errorMessage = errorMessage;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.oldPasswordLayout = oldPasswordLayout;
  }

  /**
   * ChangePasswordBindingImpl implements this: it stores the model, flags it dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(OnboardingViewModel viewModel);

  /**
   * Inflates R.layout.fragment_on_boarding_change_password through the data binding library and
   * casts the result. attachToRoot behaves as in LayoutInflater.
   */
  public static ChangePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (ChangePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_on_boarding_change_password, root, attachToRoot, null);
  }

  /**
   * Attaches to a view already inflated from that same layout.
   */
  public static ChangePasswordBinding bind(View view) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (ChangePasswordBinding) ViewDataBinding.bind(null, view, R.layout.fragment_on_boarding_change_password);
  }
}
