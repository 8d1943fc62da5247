/*
 * Shows one LiveData string in the statusView text view of the file item layout. setSummaryText
 * registers the LiveData on observable slot 0, stores it and flags bit 0. Later changes to its
 * value come back through onFieldChange and set the same bit. executeBindings then reads the
 * current value and writes it; bit 1 marks a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FileItemBindingImpl extends SingleFileWidgetBinding  {

    /**
     * Lists the ids of the views in slots 2 to 6 of the bindings array. Slot 0, the CardView root,
     * and slot 1, the text view passed last to the base constructor, are found by their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.contactContainer, 2);
        sViewsWithIds.put(R.id.fileTypeIcon, 3);
        sViewsWithIds.put(R.id.fileItemTitle, 4);
        sViewsWithIds.put(R.id.fileDetails, 5);
        sViewsWithIds.put(R.id.fileOrigin, 6);
    }

    public FileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, for the summaryText LiveData.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[2]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (MaterialTextView) bindings[1]
            );
        ((CardView) bindings[0]).setTag(null);
        this.statusView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * invalidateAll replaces this initial value at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): summaryText
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = null;
        LiveData<String> summaryText = this.mSummaryText;

        // 0x3 covers both the summaryText bit and the invalidate bit. When no LiveData has been
        // set, text stays null and the view is given null text.
        if ((dirtyFlags & 0x3L) != 0 && summaryText != null) {
            text = summaryText.getValue();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id that setSummaryText reports through notifyPropertyChanged is accepted.
        if (9 == variableId) {
            setSummaryText((LiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int type) {

        switch (index) {
            case 0 :
                return update0(object, type);
        }
        return false;
    }
    private boolean update0(Object summaryText, int type) {
                // Change type 0 sets bit 0 and returns true, which makes the base class schedule a
                // rebind.
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x1L;
                        }
                    return true;
                }
                return false;
    }

    @Override
    public void setSummaryText(LiveData<String> summaryText) {
        // Registering first moves slot 0 to the new LiveData, so value changes of a previous one
        // no longer set bit 0.
        updateLiveDataRegistration(0, summaryText);
        this.mSummaryText = summaryText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
