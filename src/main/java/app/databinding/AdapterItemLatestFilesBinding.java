/*
 * Data binding for the latest-files row, with no variables and no observed fields. mapBindings
 * fills slot 0 with the root ConstraintLayout and slots 1 to 4 with the views found by id. The
 * constructor passes these to LatestFilesItemBinding, clears the root's tag and stores this
 * binding on the view. It then schedules a bind. Bit 0x1 is the only dirty flag: invalidateAll
 * sets it and executeBindings clears it without binding anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quaranix.esa.engage.android.R;

/**
 * Binding of one latest-files row (layout adapter_item_latest_files): every view is found by its
 * id, no expressions are bound.
 */
public class AdapterItemLatestFilesBinding extends LatestFilesItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.latestFilesItemName, 1);
        sViewsWithIds.put(R.id.latestFilesItemSize, 2);
        sViewsWithIds.put(R.id.latestFilesItemDate, 3);
        sViewsWithIds.put(R.id.latestFilesItemIcon, 4);
    }

    public AdapterItemLatestFilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, the root plus four id views; null means the layout has no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AdapterItemLatestFilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed, so onFieldChange never marks the
        // row dirty.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[0]);
        // Clears the tag data binding uses to find the view, leaving the root's tag free for other
        // uses.
        this.rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets the binding be fetched back from its
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings reports true from here until executeBindings resets the flag to
            // zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
