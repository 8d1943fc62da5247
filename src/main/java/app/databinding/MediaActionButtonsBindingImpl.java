/*
 * Concrete binding for four image buttons (expand, attachment, camera, gallery) under a
 * ConstraintLayout root. It has no variables and no observed fields, so the views are looked up
 * once in the constructor. The dirty flag only marks the initial pass, which executeBindings
 * clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class MediaActionButtonsBindingImpl extends ExpandableChatImageButtonsLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers for the mapBindings array. Slot 0 is the root, so five slots are requested.
        sparseIntArray.put(R.id.expandButton, 1);
        sViewsWithIds.put(R.id.attachmentButton, 2);
        sViewsWithIds.put(R.id.cameraButton, 3);
        sViewsWithIds.put(R.id.galleryButton, 4);
    }

    public MediaActionButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Receives the views of the layout, looked up once.
    private MediaActionButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The buttons go to the superclass in slot order 2, 3, 1, 4: attachment, camera, expand,
        // gallery.
        super(bindingComponent, view, 0, (ImageButton) bindings[2], (ImageButton) bindings[3], (ImageButton) bindings[1], (ImageButton) bindings[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under R.id.dataBinding, so the library can find it
        // from the view. The root itself is not kept as a field here.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change ever calls for a rebind.
        return false;
    }
}
