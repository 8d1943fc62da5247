/*
 * Hands eight views of a poll widget card, from tags and title to the answers list, to
 * WidgetPollBinding and binds no values. It reserves one observable slot. A whole-value change
 * reported for slot 0 sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears both
 * without touching any view. The flags therefore only track whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;

public class PollQuestionBindingImpl extends WidgetPollBinding  {

    public static final SparseIntArray sViewIndices = new SparseIntArray();
    static {
        // Eight ids fill slots 1 to 8 of the nine-slot array, and slot 0 is the card root.
        sViewIndices.put(R.id.tags, 3);
        sViewIndices.put(R.id.mediaContainer, 1);
        sViewIndices.put(R.id.pollClosed, 4);
        sViewIndices.put(R.id.title, 2);
        sViewIndices.put(R.id.anonymous, 5);
        sViewIndices.put(R.id.answers, 8);
        sViewIndices.put(R.id.description, 7);
        sViewIndices.put(R.id.maxVotes, 6);
    }

    public PollQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIndices));
    }
    private PollQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0, the only slot onFieldChange accepts.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears both bits without updating any view.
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
            // Assigns, so any earlier 0x1 bit is dropped. Either bit alone keeps
            // hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 is ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData<?> data = (LiveData<?>) object;
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                // Sets the bit so hasPendingBindings turns true until the next executeBindings,
                // which clears it without rebinding a view.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): observed LiveData
        flag 1 (0x2L): null
    flag mapping end*/
}
