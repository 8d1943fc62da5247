/*
 * Concrete binding for the channel details layout with no bound variables. mapBindings fills an
 * array of views using viewIdMap, and the constructor passes those views by slot to the abstract
 * parent. Its rebind cycle only sets and clears a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unchecked")
public class ChannelDetailsBindingImpl extends ActivityChannelDetailsBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the layout
     * root, and the array size of 6 covers slots 0 to 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.channelDetailAppBarLayout, 1);
        viewIdMap.put(R.id.channelDetailToolbar, 2);
        viewIdMap.put(R.id.channelDetailsActivityMembersHeader, 3);
        viewIdMap.put(R.id.channelDetailsActivityRecyclerView, 4);
        viewIdMap.put(R.id.channelDetailsActivityLeaveChannel, 5);
    }


    /**
     * Starting at -1 sets every bit, so pending bindings are reported even before the constructor
     * calls invalidateAll, which narrows the value to 0x1.
     */
    public long dirtyFlags = -1L;

    public ChannelDetailsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private ChannelDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the parent's parameter order rather than in slot order. Slot 1 is
        // the app bar, 2 the toolbar, 5 the leave-channel text, 3 the header and 4 the list.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (Toolbar) bindings[2],
                (TextView) bindings[5], (TextView) bindings[3], (RecyclerView) bindings[4]);

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Once mapBindings has read the root's tag, it is cleared.
        constraintLayout.setTag((Object) null);
        // Storing the binding under R.id.dataBinding lets a later lookup on this root view return
        // this same instance.
        view.setTag(R.id.dataBinding, this);
        // Sets the one dirty bit and schedules the first executeBindings call.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions, so executing the bindings only resets the flags while holding
        // the lock.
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
        // No variables exist, so nothing is stored, and true is returned for every id.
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
        // The local field count passed up is 0, so no observable is registered and there is no
        // change to react to.
        return false;
    }

}
