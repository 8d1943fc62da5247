/*
 * Abstract binding for the homepage callout layout, exposing its single text view as calloutText
 * and declaring no variables. The inflate and bind factories delegate to ViewDataBinding with
 * adapter_item_homepage_widget_callout and cast the concrete binding it creates to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.quaranix.esa.engage.android.R;

public abstract class CalloutBinding extends ViewDataBinding {
  @NonNull
  public final TextView calloutText;

  public CalloutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calloutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calloutText = calloutText;
  }

  @NonNull
  public static CalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // root only supplies layout parameters unless attachToRoot is true, in which case the callout
    // is added to it.
    return (CalloutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_homepage_widget_callout, root, attachToRoot, null);
  }

  public static CalloutBinding bind(@NonNull View view) {
    // the default component is read but not passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // view must be the root of a tree inflated from this layout.
    return ((CalloutBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_homepage_widget_callout));
  }
}
