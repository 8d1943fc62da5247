/*
 * Abstract binding for the onboarding login screen. It holds typed references to the username and
 * password fields and their layouts, the login button, the title, subtitle, hint and error texts,
 * the back control, and the auth provider list and its group. It also keeps an
 * OnboardingViewModel, which a subclass's setViewModel stores and binds. The static factories
 * delegate to ViewDataBinding with the fragment_on_boarding_login layout and cast the concrete
 * binding to this type, so the view model can only be set after inflate or bind returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.channel.OnboardingViewModel;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class OnBoardingLoginBinding extends ViewDataBinding {

  @NonNull
  public final Group authProviderGroup;

  @NonNull
  public final AppCompatImageView backNavigation;

  @NonNull
  public final MaterialTextView loginErrorTextView;

  @NonNull
  public final MaterialTextView loginHintTextView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final MaterialTextView subtitleTextView;

  @NonNull
  public final RecyclerView authProvidersRecyclerView;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialTextView titleTextView;

  /**
   * Writing this field directly marks nothing dirty, so the views change only on a later full
   * rebind. setViewModel stores it and schedules the rebind.
   */
  public OnboardingViewModel mViewModel;

  /**
   * The parameter order differs from the field declaration order, so a subclass must pass its
   * views by this position list.
   */
  public OnBoardingLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group authProviderGroup, View authProvidersLoginSeparator,
      AppCompatImageView backNavigation, MaterialTextView loginErrorTextView,
      MaterialTextView titleTextView, RecyclerView authProvidersRecyclerView,
      MaterialTextView loginHintTextView, TextInputEditText passwordEditText,
      MaterialTextView subtitleTextView, MaterialButton loginButton, TextInputLayout usernameLayout,
      TextInputLayout passwordLayout, TextInputEditText usernameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authProviderGroup = authProviderGroup;
    this.backNavigation = backNavigation;
    this.loginErrorTextView = loginErrorTextView;
    this.titleTextView = titleTextView;
    this.authProvidersRecyclerView = authProvidersRecyclerView;
    this.loginHintTextView = loginHintTextView;
    this.passwordEditText = passwordEditText;
    this.subtitleTextView = subtitleTextView;
    this.loginButton = loginButton;
    this.usernameLayout = usernameLayout;
    this.passwordLayout = passwordLayout;
    this.usernameEditText = usernameEditText;
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

  @NonNull
  public static OnBoardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // When attachToRoot is true the login layout is added to root at once. root may be null only
    // when attachToRoot is false.
    return (OnBoardingLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_on_boarding_login, root, attachToRoot, null);
  }

  public static OnBoardingLoginBinding bind(@NonNull View view) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // view must already be the root of a fragment_on_boarding_login tree.
    return ((OnBoardingLoginBinding) ViewDataBinding.bind(null, view, R.layout.fragment_on_boarding_login));
  }
}
