/*
 * Binds a title LiveData to the title text view of a wiki article card. setTitle registers the
 * LiveData in observable slot 0, stores it in mTitle, sets bit 0x1 and schedules a pass. Later
 * value changes come back through onFieldChange and set the same bit. executeBindings takes and
 * clears the flags under the lock and, when the title or full-invalidate bit is set, writes the
 * current value, or null, to titleView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WikiArticleBindingImpl extends WikiArticleItemBinding  {

    public static final SparseIntArray sViewIndices = new SparseIntArray();
    static {
        // Three views are found by id in slots 2 to 4. Slot 1 is not listed and is filled by
        // mapBindings without an id.
        sViewIndices.put(R.id.wikiArticleTitleText, 3);
        sViewIndices.put(R.id.wikiContainer, 2);
        sViewIndices.put(R.id.rightArrow, 4);
    }

    public WikiArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a five-slot array, with slot 0 being the card root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIndices));
    }
    private WikiArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the title LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear share setTitle's lock, so a bit set after this point waits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> title = mTitle;

        // 0x3 is title 0x1 plus invalidate 0x2. After setTitle the flags are 0x1, and 0x1 & 0x3 =
        // 1, so the value is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (title != null) {
                    // read title.getValue()
                    titleGetValue = title.getValue();
                }
        }
        // A null LiveData or null value passes null text to titleView.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleGetValue);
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
        // 28 is the id setTitle reports. Other ids return false and change nothing.
        if (28 == variableId) {
            setTitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 alone is enough, since it falls inside the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the title LiveData registered by updateLiveDataRegistration(0, ...) in setTitle.
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 makes the next pass re-read title.getValue().
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(androidx.lifecycle.LiveData<java.lang.String> Title) {
        // Registering first moves slot 0's observer to the new LiveData, so value changes on it
        // reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, Title);

        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 28, then schedules the pass that reads bit 0x1.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
