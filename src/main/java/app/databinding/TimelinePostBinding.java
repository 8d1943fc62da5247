/*
 * Binding for the global-search timeline post layout, with no bound variables. The constructor
 * finds the card root and three TextViews by id and passes them to the superclass, and each rebind
 * only clears the dirty flag. The texts are left for other code to set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class TimelinePostBinding extends GlobalSearchTimelinePostBinding {

    /**
     * Slots for views found by id: senderRecipient at 1, modifiedText at 2 and postExcerpt at 3.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.senderRecipient, 1);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.modifiedText, 2);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.postExcerpt, 3);
    }

    public long dirtyFlags = -1;

    public TimelinePostBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    private TimelinePostBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observer slots because no LiveData or observable values are bound. Views go
        // to the superclass in the order slot 2, 3, 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        ((CardView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only marks a pending pass; executeBindings has nothing to write
                // and clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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

    /**
     * With no observer slots, no field change can concern this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
