/*
 * Declares the date, snippet and title views of a search result row, which a concrete data binding
 * subclass supplies through the constructor. inflate and bind have ViewDataBinding create that
 * subclass for layout adapter_item_global_search_article and cast it to this type. Both pass null
 * as the binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class GlobalSearchArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView snippetView;

  @NonNull
  public final TextView titleView;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observables a subclass may
   * register.
   */
  public GlobalSearchArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView, TextView snippetView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.snippetView = snippetView;
    this.titleView = titleView;
  }

  @NonNull
  public static GlobalSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (GlobalSearchArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_global_search_article, parent, attachToParent, null);
  }

  @NonNull
  public static GlobalSearchArticleBinding bind(@NonNull View _root) {
    androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // _root must be the root of adapter_item_global_search_article; the cast fails if the created
    // binding is not of this type.
    return (GlobalSearchArticleBinding) ViewDataBinding.bind(null, _root, R.layout.adapter_item_global_search_article);
  }
}
