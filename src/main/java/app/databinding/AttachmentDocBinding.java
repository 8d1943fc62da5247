/*
 * Binds a download row with two views and no expressions: the root ConstraintLayout in slot 0 and
 * the attachment view in slot 1. Construction ends with invalidateAll, which sets dirtyFlags to 1
 * and schedules a pass. executeBindings only clears the flags, so hasPendingBindings turns false
 * once that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentDocs;

public class AttachmentDocBinding extends DownloadsItemBinding {


    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.attachmentDoc, 1);
    }

    public AttachmentDocBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private AttachmentDocBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (AttachmentDocs) bindings[1], (ConstraintLayout) bindings[0]);
        // this.root names an inherited field, not the constructor's root parameter, which receives
        // the R.id.dataBinding tag on the next line.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts any variableId and returns true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
