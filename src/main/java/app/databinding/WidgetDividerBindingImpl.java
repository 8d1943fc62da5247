/*
 * Binding for the divider widget, a layout with no variables. It maps the root and one text view
 * and passes the text view to the parent. The single flag bit only records that invalidateAll ran,
 * and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public class WidgetDividerBindingImpl extends AdapterItemHomepageWidgetDividerBinding {

    /**
     * The divider text view goes to slot 1 and the root is slot 0, so mapBindings needs 2 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerWidgetText, 1);
    }

    public long mDirtyFlags = -1L;

    public WidgetDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));

    }


    private WidgetDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so a later lookup for this view returns the same
        // instance.
        root.setTag(R.id.dataBinding, this);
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
        // Returns true for any id without storing a value, since no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
