/*
 * Concrete binding for a poll answer row with no bound variables. The constructor maps the
 * progress bar, checkbox, answer text and vote count into slots under a ConstraintLayout root,
 * then passes them to the parent. Its rebind cycle does no more than set and clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class PollAnswerBinding extends PollAnswerItemBinding {

    /**
     * Maps view ids to slots: the progress bar is 1, the checkbox 2, the answer 3 and the votes 4.
     * The root takes slot 0, which gives an array size of 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.votesProgress, 1);
        viewIdMap.put(R.id.selectAnswer, 2);
        viewIdMap.put(R.id.answer, 3);
        viewIdMap.put(R.id.votes, 4);
    }


    /**
     * The value -1 counts as pending until invalidateAll in the constructor sets 0x1.
     */
    public long dirtyFlags = -1L;

    public PollAnswerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private PollAnswerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The answer text comes from slot 3, the checkbox from 2, the votes from 4 and the
        // progress bar from 1, in the order the parent expects.
        super(bindingComponent, view, 0, (TextView) bindings[3], (AppCompatCheckBox) bindings[2],
                (TextView) bindings[4], (ProgressBar) bindings[1]);

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // After mapping, the root's binding tag is cleared.
        constraintLayout.setTag((Object) null);
        // Attaches this binding to the root view so that lookups return it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so the only work is clearing the flag.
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
        // With no variables, nothing is stored and every id gets true.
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
        // The local field count is 0, so no observed field can change.
        return false;
    }

}
