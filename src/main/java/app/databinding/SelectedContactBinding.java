/*
 * Declares the typed handle for the selected contact list item: an included avatar binding and a
 * last name text view. The factories inflate R.layout.adapter_item_selected_contact or attach to a
 * view already inflated from it. SelectedContactBindingImpl provides the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class SelectedContactBinding extends ViewDataBinding {

  /**
   * This is the nested binding of the included avatar layout, and the avatar's views are reached
   * through it.
   */
  public final ViewAvatarBinding avatar;

  public final TextView lastName;

  public SelectedContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAvatarBinding avatar, TextView lastName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.lastName = lastName;
  }

  public static SelectedContactBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (SelectedContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_selected_contact, root, attachToRoot, null);
  }

  public static SelectedContactBinding bind(View view) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (SelectedContactBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_selected_contact);
  }
}
