/*
 * Declares the typed handle for the user profile widget item. It holds final references to its
 * labels, value text views, color icon and initials view, and to an included avatar binding, plus
 * slots for a user UI model and a title LiveData. Most views arrive as constructor arguments,
 * while noContactText and contactContainer are looked up by id in the root view. The factories
 * inflate R.layout.adapter_item_widget_user_profile or attach to a view already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

import app.widgets.WidgetUiModel;

public abstract class UserProfileWidgetBinding extends ViewDataBinding {

  public final ViewAvatarBinding avatar;
  /** The message shown when the profile's user is not found, and the block shown when it is. */
  public final View noContactText;
  public final View contactContainer;

  public final ConstraintLayout rootLayout;

  public final LinearLayout contentLayout;

  public final TextView emailLabel;

  public final TextView phoneLabel;

  public final TextView departmentLabel;

  public final TextView externalLabel;

  public final AppCompatImageView colorIcon;

  public final TextView displayNameInitials;

  public final MaterialTextView emailText;

  public final TextView phoneText;

  public final TextView departmentText;

  public final TextView externalText;

  /**
   * These are filled through the abstract setters below and returned by getUser and getTitle.
   */
  public WidgetUiModel.UserProfileWidgetUiModel mUser;
  public LiveData<String> mTitle;

  /**
   * Views arrive by argument position. _localFieldCount is the number of observable slots the
   * concrete subclass registers with the base class.
   */
  public UserProfileWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout contentLayout,
      TextView emailLabel, TextView phoneLabel, TextView departmentLabel,
      TextView externalLabel, AppCompatImageView colorIcon, TextView displayNameInitials,
      MaterialTextView emailText, TextView phoneText, TextView departmentText,
      TextView externalText, ViewAvatarBinding avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
    this.departmentLabel = departmentLabel;
    this.externalLabel = externalLabel;
    this.colorIcon = colorIcon;
    this.displayNameInitials = displayNameInitials;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.departmentText = departmentText;
    this.externalText = externalText;
    this.avatar = avatar;
    // findViewById returns null when the inflated layout has no view with that id, so either of
    // these two fields can be null.
    this.noContactText = _root.findViewById(R.id.noContactText);
    this.contactContainer = _root.findViewById(R.id.contactContainer);
  }

  public abstract void setUser(WidgetUiModel.UserProfileWidgetUiModel user);

  public abstract void setTitle(LiveData<String> title);

  public static UserProfileWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (UserProfileWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_widget_user_profile, root, attachToRoot, null);
  }

  public static UserProfileWidgetBinding bind(View view) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (UserProfileWidgetBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_widget_user_profile);
  }

  public WidgetUiModel.UserProfileWidgetUiModel getUser() {
    return mUser;
  }

  public LiveData<String> getTitle() {
    return mTitle;
  }
}
