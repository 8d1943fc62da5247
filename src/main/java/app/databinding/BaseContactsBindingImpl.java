/*
 * Binds the contacts selection screen layout, which declares no variables and no observed fields,
 * so all it does is locate views. Its static table maps twelve view ids to slots 1 through 12 of
 * the array that mapBindings fills while walking the tree, and slot 0 holds the root. The private
 * constructor then hands each slot, cast to its view type, to the superclass fields. The dirty
 * flag still follows the usual cycle: invalidateAll sets it and executeBindings clears it,
 * although no view is updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quaranix.esa.engage.android.R;

public class BaseContactsBindingImpl extends ManageGroupChannelBaseFragmentBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with the single
     * flag 0x1, and any nonzero value means a pass is pending.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.baseContactsAppBar, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.separator1, 3);
        viewIdToIndex.put(R.id.createGroupChannel, 4);
        viewIdToIndex.put(R.id.nothingSelectedHintView, 5);
        viewIdToIndex.put(R.id.selectedContactsRecyclerView, 6);
        viewIdToIndex.put(R.id.separator2, 7);
        viewIdToIndex.put(R.id.swipeRefreshLayout, 8);
        viewIdToIndex.put(R.id.baseContactsRecyclerView, 9);
        viewIdToIndex.put(R.id.baseContactsEmptyState, 10);
        viewIdToIndex.put(R.id.emptyStateTextView, 11);
        viewIdToIndex.put(R.id.nextButton, 12);
    }

    public BaseContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root at 0 plus the twelve table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }
    private BaseContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch) bindings[2]
            );
        // mapBindings has finished reading the layout's tags, so the root layout's tag is cleared.
        this.rootLayout.setTag(null);

        // Storing this instance under the dataBinding tag ties it to the root view so it can be
        // found again from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the pending flag,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
