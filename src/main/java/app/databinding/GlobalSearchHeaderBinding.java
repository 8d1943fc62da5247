/*
 * Declares the typed handle for the global search header item: one header text view plus LiveData
 * slots for a count and a title. GlobalSearchHeaderBindingImpl combines the two into the header
 * text. The factories inflate R.layout.adapter_item_global_search_header or attach to a view
 * already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;

public abstract class GlobalSearchHeaderBinding extends ViewDataBinding {

  public final TextView headerText;

  /**
   * The concrete setters write these fields and register each one for change notifications.
   */
  public LiveData<Integer> mCount;
  public LiveData<String> mTitle;

  public GlobalSearchHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  public abstract void setCount(LiveData<Integer> count);

  /**
   * Returns the stored count LiveData, which is null until it has been set.
   */
  public LiveData<Integer> getCount() {
    return mCount;
  }

  public abstract void setTitle(LiveData<String> title);

  public static GlobalSearchHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (GlobalSearchHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_global_search_header, root, attachToRoot, null);
  }

  public static GlobalSearchHeaderBinding bind(View view) {
    androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (GlobalSearchHeaderBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_global_search_header);
  }
}
