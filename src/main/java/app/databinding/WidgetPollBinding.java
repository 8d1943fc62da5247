/*
 * Declares the title, question, status, options and footer text views of a poll widget row, which
 * a concrete data binding subclass supplies through the constructor. inflate and bind obtain that
 * subclass from ViewDataBinding for layout adapter_item_widget_poll and cast it to this type.
 * Neither passes a binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class WidgetPollBinding extends ViewDataBinding {
  @NonNull
  public final TextView optionsView;

  @NonNull
  public final MaterialTextView questionView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialTextView footerView;

  /**
   * Of the eight views passed in, the five assigned below become public final fields. Argument
   * order differs from field order, with optionsRecyclerView second and footerView last.
   */
  public WidgetPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView optionsView, RecyclerView optionsRecyclerView, MaterialTextView questionView,
      TextView statusView, ConstraintLayout adapterItemWidgetPollLayout, TextView titleView,
      LinearLayout bottomContainer, MaterialTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsView = optionsView;
    this.questionView = questionView;
    this.statusView = statusView;
    this.titleView = titleView;
    this.footerView = footerView;
  }

  @NonNull
  public static WidgetPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (WidgetPollBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_widget_poll, parent, attachToParent, null);
  }

  @NonNull
  public static WidgetPollBinding bind(@NonNull View _root) {
    androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // _root must be the root of adapter_item_widget_poll; the cast fails if the created binding is
    // not of this type.
    return (WidgetPollBinding) ViewDataBinding.bind(null, _root, R.layout.adapter_item_widget_poll);
  }
}
