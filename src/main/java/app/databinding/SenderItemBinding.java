/*
 * Builds a GlobalSearchSenderBinding from the sender item layout without binding any variables.
 * The constructor maps the card root and three views, and executeBindings has nothing to update
 * except clearing its dirty flag. That flag lets hasPendingBindings report true until the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class SenderItemBinding extends GlobalSearchSenderBinding {

    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIdMap.put(R.id.senderImageView, 1);
        sViewIdMap.put(R.id.senderImageReplacementInitial, 2);
        sViewIdMap.put(R.id.senderName, 3);
    }

    public SenderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the CardView root at 0 and the sViewIdMap views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIdMap));
    }

    private SenderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; the initial-letter text view is passed before the image view, in the
        // superclass's order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        ((CardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int fieldIndex, Object objectRef, int bindingFieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
