/*
 * Concrete binding for the login screen that copies six LiveData strings from the
 * OnboardingViewModel into texts and input hints. Each LiveData is registered as a local field in
 * slots 0 to 5 and owns one dirty bit. The view model owns bit 6, and a full invalidation owns bit
 * 7. setViewModel and LiveData changes only set bits and request a rebind. executeBindings then
 * re-reads and re-registers just the fields whose mask matches and writes only the views those
 * fields feed, with the bits guarded by synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feature.channel.OnboardingViewModel;

import com.quaranix.esa.engage.android.R;

public class OnBoardingLoginBindingImpl extends OnBoardingLoginBinding {

  /**
   * Slots 7 to 13 are found by id. Slots 0 to 6 are the root and the views that take bound values,
   * found by tag.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds =new SparseIntArray();
    sViewsWithIds.put(R.id.backNavigation, 7);
    sViewsWithIds.put(R.id.onBoardingAuthProviderRecyclerView, 8);
    sViewsWithIds.put(R.id.authProvidersLoginSeparator, 9);
    sViewsWithIds.put(R.id.loginErrorTextView, 10);
    sViewsWithIds.put(R.id.userName, 11);
    sViewsWithIds.put(R.id.password, 12);
    sViewsWithIds.put(R.id.authProviderGroup, 13);
  }

	/**
	 * Bit map: 0x1 passwordHintText, 0x2 forgotPasswordButtonText, 0x4 titleText, 0x8
	 * signInButtonText, 0x10 userAccountHintText, 0x20 orSeparatorText, 0x40 viewModel, 0x80
	 * invalidate all. Starting at -1 keeps hasPendingBindings true until the first pass.
	 */
	public long dirtyFlags = -1L;

	public OnBoardingLoginBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 14 slots, one for each view cast in the constructor below.
    this(component, root, ViewDataBinding.mapBindings(component, root, 14,
      null, sViewsWithIds));
  }

  private OnBoardingLoginBindingImpl(DataBindingComponent component, View root, Object[] objects) {
    // 6 local fields, one for each observed LiveData of the view model.
    super(component, root, 6, (androidx.constraintlayout.widget.Group) objects[13]
        , (View) objects[9]
        , (androidx.appcompat.widget.AppCompatImageView) objects[7]
        , (com.google.android.material.textview.MaterialTextView) objects[10]
        , (com.google.android.material.textview.MaterialTextView) objects[1]
        , (androidx.recyclerview.widget.RecyclerView) objects[8]
        , (com.google.android.material.textview.MaterialTextView) objects[2]
        , (com.google.android.material.textfield.TextInputEditText) objects[12]
        , (com.google.android.material.textview.MaterialTextView) objects[4]
        , (com.google.android.material.button.MaterialButton) objects[6]
        , (com.google.android.material.textfield.TextInputLayout) objects[5]
        , (com.google.android.material.textfield.TextInputLayout) objects[3]
        , (com.google.android.material.textfield.TextInputEditText) objects[11]
        );
    ((ConstraintLayout) objects[0]).setTag(null);
    // Clears the binding tags on the six views whose text or hint is set in executeBindings.
    this.titleTextView.setTag(null);
    this.loginHintTextView.setTag(null);
    this.subtitleTextView.setTag(null);
    this.loginButton.setTag(null);
    this.usernameLayout.setTag(null);
    this.passwordLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot numbers must match the updateLiveDataRegistration calls in executeBindings: 0
    // passwordHintText, 1 forgotPasswordButtonText, 2 titleText, 3 signInButtonText, 4
    // userAccountHintText, 5 orSeparatorText.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPasswordHintText((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelForgotPasswordButtonText((LiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelTitleText((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelSignInButtonText((LiveData<String>) object, fieldId);
      case 4 :
        return onChangeViewModelUserAccountHintText((LiveData<String>) object, fieldId);
      case 5 :
        return onChangeViewModelOrSeparatorText((LiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelPasswordHintText(LiveData<String> ViewModelPasswordHintText, int fieldId) {
    // Each handler sets only its own bit, so a single LiveData update rewrites only the views fed
    // by that field. fieldId 0 is the LiveData value itself.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelForgotPasswordButtonText(LiveData<String> ViewModelForgotPasswordButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelUserAccountHintText(LiveData<String> ViewModelUserAccountHintText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // The bit is 1 shifted left by the slot number, so slot 4 gives 0x10 and not 0x4.
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTitleText(LiveData<String> ViewModelTitleText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelOrSeparatorText(LiveData<String> ViewModelOrSeparatorText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Slot 5 gives 1 << 5 = 0x20.
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSignInButtonText(LiveData<String> ViewModelSignInButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 128 is bit 0x80 alone. Every mask in executeBindings includes it, so a full invalidation
        // refreshes all six fields.
        dirtyFlags=128L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if(dirtyFlags!=0) {
            return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // 35 is the only variable id accepted, and other ids return false.
      if (35 == variableId) {
          setViewModel((OnboardingViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OnboardingViewModel ViewModel) {
    // Only the reference is stored here. The previous model's LiveData stay registered until
    // executeBindings re-registers each slot with the new model's fields.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x40 is in every mask, so a new view model makes the next pass re-read and re-register
      // all six fields.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, so changes arriving mid-pass set bits for the
    // next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags=0L;
    }
    java.lang.String androidXDataBindingViewDatabindingLiveDataGetValueViewModelForgotPasswordButtonText = null;
    java.lang.String androidXDataBindingViewDatabindingLiveDataGetValueViewModelUserAccountHintText = null;
    java.lang.String androidXDataBindingViewDatabindingLiveDataGetValueViewModelOrSeparatorText = null;
    java.lang.String androidXDataBindingViewDatabindingLiveDataGetValueViewModelSignInButtonText = null;
    // Read once, so every field in this pass comes from the same view model.
    OnboardingViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordHintText = null;
    java.lang.String androidXDataBindingViewDatabindingLiveDataGetValueViewModelPasswordHintText = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelForgotPasswordButtonText = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelUserAccountHintText = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
    java.lang.String androidXDataBindingViewDatabindingLiveDataGetValueViewModelTitleText = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelOrSeparatorText = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelSignInButtonText = null;

    // 0xc1 = 0x80 | 0x40 | 0x1. Example: if only passwordHintText changes, dirtyFlags is 0x1, and
    // 0x1 & 0xc1 is non-zero while it is zero against every other mask, so only this block and its
    // matching write run.
    if ((dirtyFlags & 0xc1L) != 0) {

        // read viewModel.passwordHintText
        viewModelPasswordHintText = (viewModel != null) ? viewModel.passwordHintText : null;

        // Re-registering moves the listener to the current model's LiveData. With a null view
        // model the slot is unregistered and the value stays null.
        updateLiveDataRegistration(0, viewModelPasswordHintText);


        if (viewModelPasswordHintText != null) {
          // read the current value of viewModel.passwordHintText
          androidXDataBindingViewDatabindingLiveDataGetValueViewModelPasswordHintText = viewModelPasswordHintText.getValue();
        }
    }
    // 0xc2 adds bit 1, forgotPasswordButtonText, to the view-model and full-invalidation bits.
    if ((dirtyFlags & 0xc2L) != 0) {

        // read viewModel.forgotPasswordButtonText
        viewModelForgotPasswordButtonText = (viewModel != null) ? viewModel.forgotPasswordButtonText : null;

        updateLiveDataRegistration(1, viewModelForgotPasswordButtonText);


        if (viewModelForgotPasswordButtonText != null) {
          // read the current value of viewModel.forgotPasswordButtonText
          androidXDataBindingViewDatabindingLiveDataGetValueViewModelForgotPasswordButtonText = viewModelForgotPasswordButtonText.getValue();
        }
    }
    // 0xd0 = 0x80 | 0x40 | 0x10, with bit 4 being userAccountHintText.
    if ((dirtyFlags & 0xd0L) != 0) {

        // read viewModel.userAccountHintText
        viewModelUserAccountHintText = (viewModel != null) ? viewModel.userAccountHintText : null;

        updateLiveDataRegistration(4, viewModelUserAccountHintText);


        if (viewModelUserAccountHintText != null) {
          // read the current value of viewModel.userAccountHintText
          androidXDataBindingViewDatabindingLiveDataGetValueViewModelUserAccountHintText = viewModelUserAccountHintText.getValue();
        }
    }
    // 0xc4 pairs bit 2, titleText, with the two shared bits.
    if ((dirtyFlags & 0xc4L) != 0) {

        // read viewModel.titleText
        viewModelTitleText = (viewModel != null) ? viewModel.titleText : null;

        updateLiveDataRegistration(2, viewModelTitleText);


        if (viewModelTitleText != null) {
          // read the current value of viewModel.titleText
          androidXDataBindingViewDatabindingLiveDataGetValueViewModelTitleText = viewModelTitleText.getValue();
        }
    }
    // 0xe0 = 0x80 | 0x40 | 0x20, for orSeparatorText.
    if ((dirtyFlags & 0xe0L) != 0) {

        // read viewModel.orSeparatorText
        viewModelOrSeparatorText = (viewModel != null) ? viewModel.orSeparatorText : null;

        updateLiveDataRegistration(5, viewModelOrSeparatorText);


        if (viewModelOrSeparatorText != null) {
          // read the current value of viewModel.orSeparatorText
          androidXDataBindingViewDatabindingLiveDataGetValueViewModelOrSeparatorText = viewModelOrSeparatorText.getValue();
        }
    }
    // 0xc8 pairs bit 3, signInButtonText, with the two shared bits.
    if ((dirtyFlags & 0xc8L) != 0) {

        // read viewModel.signInButtonText
        viewModelSignInButtonText = (viewModel != null) ? viewModel.signInButtonText : null;

        updateLiveDataRegistration(3, viewModelSignInButtonText);


        if (viewModelSignInButtonText != null) {
          // read the current value of viewModel.signInButtonText
          androidXDataBindingViewDatabindingLiveDataGetValueViewModelSignInButtonText = viewModelSignInButtonText.getValue();
        }
    }
    // View writes come after all reads and reuse the same masks, so a view is touched only when
    // its source field was re-read in this pass.
    if ((dirtyFlags & 0xc4L) != 0) {

      // A null value or a missing view model clears the text. The adapter skips the write when the
      // text is unchanged.
      TextViewBindingAdapter.setText(this.titleTextView, androidXDataBindingViewDatabindingLiveDataGetValueViewModelTitleText);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      TextViewBindingAdapter.setText(this.loginHintTextView, androidXDataBindingViewDatabindingLiveDataGetValueViewModelOrSeparatorText);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleTextView, androidXDataBindingViewDatabindingLiveDataGetValueViewModelForgotPasswordButtonText);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      TextViewBindingAdapter.setText(this.loginButton, androidXDataBindingViewDatabindingLiveDataGetValueViewModelSignInButtonText);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      this.usernameLayout.setHint(androidXDataBindingViewDatabindingLiveDataGetValueViewModelPasswordHintText);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      this.passwordLayout.setHint(androidXDataBindingViewDatabindingLiveDataGetValueViewModelUserAccountHintText);
    }
  }
}
