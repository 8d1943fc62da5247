package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

/**
 * Binding of one contact row (layout adapter_item_contact): the avatar include, the names, the job
 * title and the external-member badge.
 */
public abstract class ChannelMemberAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ViewAvatarBinding avatar;

  @NonNull
  public final View externalBadge;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView lastName;

  protected ChannelMemberAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAvatarBinding avatar, View externalBadge, TextView firstName, TextView jobTitle,
      TextView lastName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.externalBadge = externalBadge;
    this.firstName = firstName;
    this.jobTitle = jobTitle;
    this.lastName = lastName;
  }

  /** The first name view, which rows use as their title line. */
  public TextView getTitle() {
    return firstName;
  }

  /** The last name view, which rows use as their subtitle line. */
  public TextView getSubtitle() {
    return lastName;
  }

  /** The included avatar binding. */
  public ViewAvatarBinding getAvatarBinding() {
    return avatar;
  }

  @NonNull
  public static ChannelMemberAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ChannelMemberAvatarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_contact, root, attachToRoot, null);
  }

  public static ChannelMemberAvatarBinding bind(@NonNull View view) {
    return ((ChannelMemberAvatarBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_contact));
  }
}
