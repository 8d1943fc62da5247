/*
 * Declares the views of a page row: a name, two images, a follow button, a count and a
 * description. It also holds two bindable LiveData fields for a concrete data binding subclass to
 * fill through setTitle and setSubtitle. Instances come from inflate or bind, which have
 * ViewDataBinding create the class for layout adapter_item_page and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;

public abstract class PageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameView;

  @Bindable
  public LiveData<String> mTitleData;

  @Bindable
  public LiveData<String> mSubtitleData;

  /**
   * Parameters come in a different order from the assignments below: nameView first, then the two
   * images, the button, count and description. Callers must follow this signature, not the field
   * order.
   */
  public PageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, ImageView avatarImage, ImageView iconImage,
      MaterialButton followButton, TextView countView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.descriptionView = descriptionView;
    this.followButton = followButton;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.nameView = nameView;
  }

  /**
   * Abstract, so each concrete subclass decides how the title LiveData is stored and observed; the
   * annotation allows null.
   */
  public abstract void setTitle(@Nullable LiveData<String> titleData);

  public abstract void setSubtitle(@Nullable LiveData<String> subtitleData);

  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (PageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_page, parent, attachToParent, null);
  }

  @NonNull
  public static PageItemBinding bind(@NonNull View _root) {
    androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (PageItemBinding) ViewDataBinding.bind(null, _root, R.layout.adapter_item_page);
  }
}
