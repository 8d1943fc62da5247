/*
 * Holds the views of the content app screen as typed fields, together with the bound UI model. It
 * creates the concrete binding either by inflating fragment_content_app or by wrapping a view
 * already inflated from it. Both static factories return this abstract type, and the subclass
 * behind it implements setViewModel and applies the model to the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.observers.ContentAppViewModel;

import com.google.android.material.textview.MaterialTextView;
import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;

/**
 * Binding of the content app screen (layout fragment_content_app): the empty-state message, the
 * widget list and its swipe-to-refresh container, fed from the screen's UI model.
 */
public abstract class ContentAppFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView emptyMessageText;

  @NonNull
  public final RecyclerViewSupportingEmptyState widgetList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Marked bindable so a change to it can be announced to the layout's expressions; the subclass
   * writes it in setViewModel and getViewModel reads it back.
   */
  @Bindable
  protected ContentAppViewModel.ContentAppUIModel uiModel;

  protected ContentAppFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView emptyMessageText, RecyclerViewSupportingEmptyState widgetList,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessageText = emptyMessageText;
    this.widgetList = widgetList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ContentAppViewModel.ContentAppUIModel viewModel);

  @Nullable
  public ContentAppViewModel.ContentAppUIModel getViewModel() {
    return uiModel;
  }

  @NonNull
  public static ContentAppFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast relies on the data-binding runtime creating, for this layout id, a subclass of this
    // type.
    return (ContentAppFragmentBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content_app, root, attachToRoot, null);
  }

  public static ContentAppFragmentBaseBinding bind(@NonNull View view) {
    return (ContentAppFragmentBaseBinding) ViewDataBinding.bind(null, view, R.layout.fragment_content_app);
  }
}
