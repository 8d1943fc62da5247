/*
 * Builds the social components binding from an inflated view. mapBindings walks the view tree and
 * fills an eight-slot array, with the root at index 0 and the seven ids at the indices given in
 * sViewsWithIds, and the constructor passes the slots to the parent binding in that order. No
 * variables or observed fields are bound, so the only state is the dirty-flag cycle: invalidateAll
 * marks work, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

/**
 * Binding of the timeline social components (layout view_timeline_social_components): every view
 * is found by its id, no expressions are bound.
 */
public class ViewTimelineSocialComponentsBinding extends TimelineSocialComponentsBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, then invalidateAll sets it to 1 and executeBindings to 0; any
     * non-zero value counts as pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the slot index in the mapBindings array, matching the cast order in the
        // private constructor; for example, likeCount goes to slot 2 and so becomes the second
        // view argument.
        sViewsWithIds.put(R.id.commentCount, 1);
        sViewsWithIds.put(R.id.likeCount, 2);
        sViewsWithIds.put(R.id.lockedItem, 3);
        sViewsWithIds.put(R.id.socialComponentsDivider1, 4);
        sViewsWithIds.put(R.id.socialComponentsDivider2, 5);
        sViewsWithIds.put(R.id.socialComponentsContainer, 6);
        sViewsWithIds.put(R.id.subscribeButton, 7);
    }

    public ViewTimelineSocialComponentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ViewTimelineSocialComponentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key so it can later be retrieved
        // from the view alone.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
