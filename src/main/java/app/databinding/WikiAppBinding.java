/*
 * Abstract data binding for fragment_wiki_app: a refreshable article list, an empty-state area and
 * a secondary text. Its one variable is a WikiAppViewModel. The concrete binding reads two
 * LiveData from it and shows one in secondaryText and the other in a text view it keeps itself.
 * Callers supply the model through setViewModel and drive the list and refresh views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wiki.WikiAppViewModel;

import com.quaranix.esa.engage.android.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class WikiAppBinding extends ViewDataBinding {
    public final RecyclerView wikiArticlesRecycler;
    public final FlexboxLayout emptyStateView;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView secondaryText;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Assign through setViewModel. Writing this field directly does not mark the bindings dirty,
     * so the texts keep their old values until some other change triggers a rebind.
     */
    public WikiAppViewModel viewModel;

    public WikiAppBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, FlexboxLayout emptyStateView, MaterialTextView secondaryText, RecyclerView wikiArticlesRecycler, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyStateView = emptyStateView;
        this.secondaryText = secondaryText;
        this.wikiArticlesRecycler = wikiArticlesRecycler;
        this.refreshLayout = refreshLayout;
    }

    public static WikiAppBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (WikiAppBinding) ViewDataBinding.bind(null, view, R.layout.fragment_wiki_app);
    }

    public static WikiAppBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (WikiAppBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_wiki_app, viewGroup, attachToParent, null);
    }

    public abstract void setViewModel(WikiAppViewModel wikiAppViewModel);
}
