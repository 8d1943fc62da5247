/*
 * Declares the typed holder for the wiki article item layout. It holds the article title, item
 * layout, published date, sender name and teaser text views, plus a teaser LiveData that a
 * concrete subclass stores through setTeaser. bind and inflate ask the data binding library for
 * the layout's registered binding and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A data binding class for the view adapter_item_widget_wiki_article.
 */
public abstract class WikiArticleItemBinding2 extends ViewDataBinding {

    @NonNull public final MaterialTextView articleTitle;
    @NonNull public final ConstraintLayout itemLayout;
    @NonNull public final MaterialTextView publishedDate;
    @NonNull public final MaterialTextView senderName;
    @NonNull public final MaterialTextView teaserText;
    /**
     * Last LiveData given to setTeaser; the subclass observes it and shows its value.
     */
    public LiveData<String> teaser;

    /**
     * All five views are stored as received; the third argument goes to ViewDataBinding as the
     * number of observed local fields.
     */
    public WikiArticleItemBinding2( @Nullable final Object bindable,
                                    @NonNull final View root,
                                    final int fieldIndex,
                                    final MaterialTextView articleTitle,
                                    final ConstraintLayout itemLayout,
                                    final MaterialTextView publishedDate,
                                    final MaterialTextView senderName,
                                    final MaterialTextView teaserText) {
        super( bindable, root, fieldIndex );

        this.articleTitle = articleTitle;
        this.itemLayout = itemLayout;
        this.publishedDate = publishedDate;
        this.senderName = senderName;
        this.teaserText = teaserText;
    }

    /**
     * Creates a new instance of the {@link WikiArticleItemBinding2} class using the given view.
     */
    @NonNull
    public static WikiArticleItemBinding2 bind( @NonNull View view ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Throws ClassCastException if the layout's registered binding is not a
        // WikiArticleItemBinding2.
        return (WikiArticleItemBinding2) ViewDataBinding.bind( null, view, R.layout.adapter_item_widget_wiki_article );
    }

    /**
     * Inflates a new instance of the {@link WikiArticleItemBinding2} class using the given
     * {@link LayoutInflater} and parent {@link ViewGroup}.
     */
    @NonNull
    public static WikiArticleItemBinding2 inflate( @NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToParent decides whether the inflated root is added to parent.
        return (WikiArticleItemBinding2) ViewDataBinding.inflateInternal( inflater, R.layout.adapter_item_widget_wiki_article, parent, attachToParent, null );
    }

    /**
     * The implementation registers the LiveData as observed field 0, stores it and schedules a
     * rebind.
     */
    public abstract void setTeaser( LiveData<String> teaser );
}
