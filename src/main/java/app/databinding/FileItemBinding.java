/*
 * Concrete binding for a global-search file row with no bound variables. The constructor maps four
 * child views and the CardView root into slots, then hands the children to the parent in its
 * parameter order. The dirty flag is set by invalidateAll and cleared by executeBindings, and
 * nothing else happens in that cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class FileItemBinding extends GlobalSearchFileItemBinding {

    /**
     * Maps view ids to slots: the icon is 1, the title 2, the sender name 3 and the modified date
     * 4. Slot 0 is the root, so the array passed to mapBindings has 5 entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.fileTypeIcon, 1);
        viewIdMap.put(R.id.fileTitle, 2);
        viewIdMap.put(R.id.modifiedTextView, 4);
        viewIdMap.put(R.id.senderName, 3);
    }


    /**
     * The value -1 reports pending work until the constructor's invalidateAll replaces it with
     * 0x1.
     */
    public long dirtyFlags = -1L;

    public FileItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private FileItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The title comes from slot 2, the icon from 1, the modified text from 4 and the sender
        // from 3, following the parent's parameter order.
        super(bindingComponent, view, 0, (TextView) bindings[2], (AppCompatImageView) bindings[1],
                (TextView) bindings[4], (TextView) bindings[3]);

        CardView cardView = (CardView) bindings[0];
        // After mapping has read the CardView root's tag, that tag is cleared.
        cardView.setTag((Object) null);
        // Registers this instance as the binding for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The layout has no expressions, so executing only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, and every id is answered with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int localFieldId) {
        // With a local field count of 0, there are no observed fields, so every change reports
        // false.
        return false;
    }

}
