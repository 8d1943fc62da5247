/*
 * Wires three text views of a file search card into GlobalSearchArticleBinding and binds no data.
 * The dirty flag only tracks a pending pass. invalidateAll sets 0x1, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether that pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class FileSearchItemBindingImpl extends GlobalSearchArticleBinding  {

    public static final SparseIntArray sViewIndices = new SparseIntArray();
    static {
        // The three text views land in slots 1 to 3 of the array. Slot 0 is the card root, cast in
        // the constructor.
        sViewIndices.put(R.id.senderName, 2);
        sViewIndices.put(R.id.title, 1);
        sViewIndices.put(R.id.modifiedTextView, 3);
    }

    public FileSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIndices));
    }
    private FileSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the pending flag.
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
            // Sets the only bit this class uses, which keeps hasPendingBindings true until the
            // next executeBindings.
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
