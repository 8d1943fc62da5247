/*
 * Declares the binding for one recommended blog article row. It holds two text views and a nested
 * article list from the layout, plus two LiveData slots for title and subtitle that a subclass
 * fills through setTitle and setSubtitle. Callers get an instance from bind on an existing view or
 * from inflate on a parent. Both go through the data binding library with the recommended-article
 * layout id and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class BlogArticleItemBinding extends ViewDataBinding {

    public final MaterialTextView titleTextView;

    public final RecyclerView articleList;

    public final MaterialTextView subtitleTextView;

    public abstract void setTitle(LiveData<String> title);
    public abstract void setSubtitle(LiveData<String> subtitle);

    /**
     * These fields store the setters' arguments. Nothing in this class assigns them, so they stay
     * null until a subclass setter does.
     */
    public LiveData<String> mTitle;
    public LiveData<String> mSubtitle;

    public BlogArticleItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView titleTextView, RecyclerView articleList, MaterialTextView subtitleTextView) {
        super(bindingComponent, root, localFieldCount);

        this.titleTextView = titleTextView;
        this.articleList = articleList;
        this.subtitleTextView = subtitleTextView;
    }

    public static BlogArticleItemBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // A null binding component is passed. The cast assumes the library maps this layout id to
        // a subclass of this type, and it throws at run time otherwise.
        return (BlogArticleItemBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_widget_recommended_blog_article);
    }

    public static BlogArticleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToRoot keeps its LayoutInflater meaning. True adds the inflated view to root,
        // while false only uses root for layout parameters.
        return (BlogArticleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_widget_recommended_blog_article, root, attachToRoot, null);
    }
}
