/*
 * Holds the name, avatar and subtitle views of a global search sender row. It builds them through
 * ViewDataBinding from the adapter_item_global_search_sender layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class GlobalSearchSenderBinding extends ViewDataBinding {
  @NonNull
  public final TextView senderName;

  @NonNull
  public final ImageView senderAvatar;

  @NonNull
  public final TextView senderSubtitle;

  public GlobalSearchSenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView senderName, ImageView senderAvatar, TextView senderSubtitle) {
    // The three views are stored as given; the subclass created by inflate or bind supplies them
    // from the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.senderName = senderName;
    this.senderAvatar = senderAvatar;
    this.senderSubtitle = senderSubtitle;
  }

  @NonNull
  public static GlobalSearchSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // inflateInternal returns the binding registered for this layout ID, so the result is the
    // concrete subclass.
    return ViewDataBinding.<GlobalSearchSenderBinding>inflateInternal(inflater, R.layout.adapter_item_global_search_sender, root, attachToRoot, null);
  }

  @NonNull
  public static GlobalSearchSenderBinding bind(@NonNull View view) {
    androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // bind expects a view from this layout; the null component means no custom binding component
    // is used.
    return (GlobalSearchSenderBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_global_search_sender);
  }

  /** The sender's avatar image. */
  public ImageView getSenderImageView() {
    return senderAvatar;
  }
}
