package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.quaranix.esa.engage.android.R;

/**
 * Binding for the avatar layout: a root frame with an image and an initials text.
 */
public abstract class ViewAvatarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avatarViewRoot;

  @NonNull
  public final ImageView avatarViewImage;

  @NonNull
  public final TextView avatarViewInitialsText;

  /**
   * The image and the initials of the avatar, under the names the composer row's observer uses.
   */
  public ImageView getAvatarView() {
    return avatarViewImage;
  }

  public TextView getInitialsView() {
    return avatarViewInitialsText;
  }

  /** The avatar's root frame, as the message row names it. */
  public FrameLayout getAvatarRoot() {
    return avatarViewRoot;
  }

  /**
   * The field count is passed straight to the parent; this class keeps no observed fields of its
   * own.
   */
  public ViewAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarViewRoot, ImageView avatarViewImage, TextView avatarViewInitialsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarViewRoot = avatarViewRoot;
    this.avatarViewImage = avatarViewImage;
    this.avatarViewInitialsText = avatarViewInitialsText;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The cast depends on the avatar layout resource being mapped to this binding class.
    return (ViewAvatarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_avatar, root, attachToRoot, null);
  }

  public static ViewAvatarBinding bind(@NonNull View view) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The view must be the root of the avatar layout for this cast to succeed.
    return ((ViewAvatarBinding) ViewDataBinding.bind(null, view, R.layout.view_avatar));
  }
}
