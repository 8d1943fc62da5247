/*
 * Finds three views of an image-group preview by id and binds no values. The constructor maps a
 * four-slot array and passes slots 2, 1 and 3 to the parent as play button, image and count text.
 * It then clears the root's tag and marks one pending pass, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class ImageGroupPreviewBindingImpl extends ImageGroupPreviewBinding  {

    public static final SparseIntArray sViewIndices = new SparseIntArray();
    static {
        // The ids fill slots 1 to 3, and slot 0 is the root ConstraintLayout.
        sViewIndices.put(R.id.imageView, 1);
        sViewIndices.put(R.id.moreImageCountTextView, 3);
        sViewIndices.put(R.id.gifPlayButton, 2);
    }

    public ImageGroupPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIndices));
    }
    private ImageGroupPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated, and the pass only clears the pending bit.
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
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the single bit this class uses and schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
