/*
 * Collects the global search fragment's views and binds no values. mapBindings fills a
 * sixteen-slot array, with fifteen views found by id and the root layout in slot 0. The private
 * constructor hands them to the parent in its parameter order. invalidateAll sets a single flag
 * that executeBindings clears without changing any view, so hasPendingBindings is true only
 * between a rebind request and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

import globalsearch.GlobalSearchViewModel;

public class GlobalSearchFragmentBindingImpl extends GlobalSearchFragmentBinding  {

    public static final SparseIntArray sViewIndices = new SparseIntArray();
    static {
        // Each id maps to a distinct slot from 1 to 15. Changing a slot here needs the same change
        // in the constructor's casts, or a view lands in the wrong field or a cast fails.
        sViewIndices.put(R.id.loadProgressBar, 3);
        sViewIndices.put(R.id.zeroMatchText, 11);
        sViewIndices.put(R.id.searchInputPlaceholder, 2);
        sViewIndices.put(R.id.otherwiseText, 14);
        sViewIndices.put(R.id.startSearchText, 9);
        sViewIndices.put(R.id.didYouMeanText, 12);
        sViewIndices.put(R.id.suggestionsText, 15);
        sViewIndices.put(R.id.initSearchIcon, 8);
        sViewIndices.put(R.id.searchTypesBar, 4);
        sViewIndices.put(R.id.searchRecyclerView, 6);
        sViewIndices.put(R.id.initSearchView, 7);
        sViewIndices.put(R.id.searchTypeChipsGroup, 5);
        sViewIndices.put(R.id.searchLayout, 1);
        sViewIndices.put(R.id.zeroResultsView, 10);
        sViewIndices.put(R.id.suggestionsChipsGroup, 13);
    }

    public GlobalSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is one slot for the root plus the fifteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewIndices));
    }
    private GlobalSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // slot 12 goes to didYouMeanText and slot 8 to initSearchIcon.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.chip.ChipGroup) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            );
        // Only the root's tag is cleared, because every other view was found by id.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any id without storing anything.
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class sets, and any nonzero value makes hasPendingBindings
            // true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable slot exists to report through here.
        return false;
    }

    // The layout binds nothing from this variable, so it is ignored.
    @Override
    public void setCallbacks(GlobalSearchViewModel.GlobalSearchTranslations callbacks) {}

    // dirty flag
    public long mDirtyFlags = -1L;
}
