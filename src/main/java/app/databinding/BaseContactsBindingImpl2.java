/*
 * Binding for a layout with an app bar, a search toolbar, a recycler view and empty-state views.
 * It has no variables: the constructor maps nine views by id plus the root and passes them to the
 * parent constructor. Its one dirty bit only records that invalidateAll ran, so executeBindings
 * just clears it. hasPendingBindings is therefore true only between invalidateAll and the next
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;
import com.google.android.material.appbar.AppBarLayout;

public class BaseContactsBindingImpl2 extends CreateSingleChannelFragmentBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root. For
     * example, R.id.toolbar lands in slot 2, which the constructor casts to ToolbarWithSearch.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseContactsAppBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.separator1, 3);
        sViewsWithIds.put(R.id.createGroupChannel, 4);
        sViewsWithIds.put(R.id.separator2, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.baseContactsRecyclerView, 7);
        sViewsWithIds.put(R.id.baseContactsEmptyState, 8);
        sViewsWithIds.put(R.id.emptyStateTextView, 9);
    }

    public long mDirtyFlags = -1L;

    public BaseContactsBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root) {

        // Ten slots: the root at 0 and the nine id-mapped views at 1 to 9; there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private BaseContactsBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[8]
                , (RecyclerView) bindings[7]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[9]
                , (View) bindings[3]
                , (View) bindings[5]
                , (FrameLayout) bindings[6]
                , (ToolbarWithSearch) bindings[2]
        );

        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single flag bit and schedules a rebind pass, which only clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for every id without storing anything, since this layout declares no
        // variables to set.
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
