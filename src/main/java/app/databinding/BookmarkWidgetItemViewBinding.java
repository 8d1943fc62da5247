/*
 * Abstract binding for the bookmark list item layout, holding typed references to its
 * external-link icon and two text views. It declares no bindable variables. The static inflate and
 * bind factories let ViewDataBinding build the concrete binding for
 * adapter_bookmark_widget_item_view and cast it to this type.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.quaranix.esa.engage.android.R;

public abstract class BookmarkWidgetItemViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bookmarkExternalLink;

  @NonNull
  public final TextView bookmarkItemLabel;

  @NonNull
  public final TextView bookmarkItemText;

  /**
   * Only the three child views are stored here, and the root view is kept by ViewDataBinding.
   */
  public BookmarkWidgetItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bookmarkExternalLink, TextView bookmarkItemLabel,
      TextView bookmarkItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkExternalLink = bookmarkExternalLink;
    this.bookmarkItemLabel = bookmarkItemLabel;
    this.bookmarkItemText = bookmarkItemText;
  }

  @NonNull
  public static BookmarkWidgetItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // With attachToRoot true, root must be the parent that the item view is added to.
    return (BookmarkWidgetItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_bookmark_widget_item_view, root, attachToRoot, null);
  }

  public static BookmarkWidgetItemViewBinding bind(@NonNull View view) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // view has to be the root of this layout for the cast to succeed.
    return ((BookmarkWidgetItemViewBinding) ViewDataBinding.bind(null, view, R.layout.adapter_bookmark_widget_item_view));
  }
}
