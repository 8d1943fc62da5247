/*
 * Declares the abstract data binding for an item in the latest wiki articles list. It holds the
 * title, sender and published date text views and the root layout, and defines no variables of its
 * own. LatestWikiArticlesItemBindingImpl is the concrete subclass shown. bind and inflate obtain
 * an instance from the data binding library for adapter_item_latest_wiki_articles.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class LatestWikiArticlesItemBinding extends ViewDataBinding {
   public final MaterialTextView latestWikiArticlePublishedDate;
   public final MaterialTextView latestWikiArticleSender;
   public final MaterialTextView latestWikiArticleTitle;
   public final ConstraintLayout root;

   /**
    * The parameter order is date, sender, title, root. The subclass relies on this order when it
    * passes bindings slots 2, 3, 1 and 0 into these positions.
    */
   public LatestWikiArticlesItemBinding(Object bindingComponent, View aView, int id, MaterialTextView latestWikiArticlePublishedDate, MaterialTextView latestWikiArticleSender, MaterialTextView latestWikiArticleTitle, ConstraintLayout root) {
      super(bindingComponent, aView, id);
      this.latestWikiArticlePublishedDate = latestWikiArticlePublishedDate;
      this.latestWikiArticleSender = latestWikiArticleSender;
      this.latestWikiArticleTitle = latestWikiArticleTitle;
      this.root = root;
   }

   public static LatestWikiArticlesItemBinding bind(View view) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      return (LatestWikiArticlesItemBinding)ViewDataBinding.bind(null, view, R.layout.adapter_item_latest_wiki_articles);
   }

   public static LatestWikiArticlesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      return (LatestWikiArticlesItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_latest_wiki_articles, root, attachToRoot, null);
   }
}
