/*
 * Declares the title and subtitle views of a wiki article row and a bindable title LiveData that a
 * concrete subclass sets through setTitle. inflate and bind get that subclass from ViewDataBinding
 * for layout wiki_article_item_view and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class WikiArticleItemBinding extends ViewDataBinding {
  @Bindable
  public LiveData<String> mTitle;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView titleView;

  /**
   * Four views are passed in; subtitleView and titleView are matched to fields by name, not by
   * position.
   */
  public WikiArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleItemInfo, MaterialTextView subtitleView, MaterialTextView titleView,
      ConstraintLayout wikiArticleItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Abstract, so the subclass decides how the LiveData is stored and observed; the annotation
   * allows null.
   */
  public abstract void setTitle(@Nullable LiveData<String> title);

  @NonNull
  public static WikiArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (WikiArticleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wiki_article_item_view, parent, attachToParent, null);
  }

  @NonNull
  public static WikiArticleItemBinding bind(@NonNull View _root) {
    androidx.databinding.DataBindingComponent defaults = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (WikiArticleItemBinding) ViewDataBinding.bind(null, _root, R.layout.wiki_article_item_view);
  }
}
