/*
 * Declares the binding for the global search fragment and exposes its view tree as final fields.
 * These cover the search field and its type chips, the results list with a progress bar, an
 * initial prompt view, and a zero-results card with suggestion chips and texts. All fields are
 * assigned once in the constructor from the views a subclass collects. setCallbacks is the only
 * data entry point and takes GlobalSearchViewModel.GlobalSearchTranslations. bind and inflate both
 * resolve to the global-search fragment layout and cast the library's result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import globalsearch.GlobalSearchViewModel;

public abstract class GlobalSearchFragmentBinding extends ViewDataBinding {

    /**
     * Abstract, so each subclass decides what to do with the translations object.
     */
    public abstract void setCallbacks(GlobalSearchViewModel.GlobalSearchTranslations callbacks);

    /**
     * The outermost layout. GlobalSearchFragmentBindingImpl passes its slot 0 here.
     */
    public final ConstraintLayout rootLayout;
    public final TextView didYouMeanText;

    public final ConstraintLayout initSearchView;

    public final ProgressBar loadProgressBar;

    public final TextView otherwiseText;

    public final TextInputEditText searchInputPlaceholder;

    public final RelativeLayout searchLayout;

    public final RecyclerView searchRecyclerView;

    public final ChipGroup searchTypeChipsGroup;
    public final HorizontalScrollView searchTypesBar;

    public final TextView startSearchText;

    public final ChipGroup suggestionsChipsGroup;

    public final TextView suggestionsText;

    public final TextView zeroMatchText;

    public final CardView zeroResultsView;

    /**
     * The parameter order must match the subclass's casts one for one. Swapping two views of the
     * same type, such as two TextViews or the two ChipGroups, still compiles but binds the wrong
     * view to each field.
     */
    public GlobalSearchFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView didYouMeanText, ImageView initSearchIcon, ConstraintLayout initSearchView, ProgressBar loadProgressBar, TextView otherwiseText, TextInputEditText searchInputPlaceholder, RelativeLayout searchLayout, RecyclerView searchRecyclerView, ChipGroup searchTypeChipsGroup, HorizontalScrollView searchTypesBar, TextView startSearchText, ChipGroup suggestionsChipsGroup, TextView suggestionsText, TextView zeroMatchText, CardView zeroResultsView) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.didYouMeanText = didYouMeanText;
        this.initSearchView = initSearchView;
        this.loadProgressBar = loadProgressBar;
        this.otherwiseText = otherwiseText;
        this.searchInputPlaceholder = searchInputPlaceholder;
        this.searchLayout = searchLayout;
        this.searchRecyclerView = searchRecyclerView;
        this.searchTypeChipsGroup = searchTypeChipsGroup;
        this.searchTypesBar = searchTypesBar;
        this.startSearchText = startSearchText;
        this.suggestionsChipsGroup = suggestionsChipsGroup;
        this.suggestionsText = suggestionsText;
        this.zeroMatchText = zeroMatchText;
        this.zeroResultsView = zeroResultsView;
    }

    public static GlobalSearchFragmentBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast throws at run time if the library maps this layout id to a binding class
        // outside this hierarchy.
        return (GlobalSearchFragmentBinding) ViewDataBinding.bind(null, view, R.layout.fragment_global_search);
    }

    public static GlobalSearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToRoot decides whether the inflated fragment view is added to root or only uses
        // root for layout parameters.
        return (GlobalSearchFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_global_search, root, attachToRoot, null);
    }
}
