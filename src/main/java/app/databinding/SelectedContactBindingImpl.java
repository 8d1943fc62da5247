/*
 * This binding holds no variables of its own. Each pass clears its dirty bits and runs the
 * included avatar binding. invalidateAll and hasPendingBindings also take the avatar into account.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class SelectedContactBindingImpl extends SelectedContactBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: slot 0 is the root, slot 1 the included view_avatar layout, which
        // mapBindings turns into a nested binding, and slot 2 the last name view, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"view_avatar"}, new int[] {1}, new int[] {R.layout.view_avatar});
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.contactItemLastName, 2);
    }

    public SelectedContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectedContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ViewAvatarBinding) bindings[1]
            , (TextView) bindings[2]
            );
        // Makes the avatar binding a child of this one, so that rebinds requested by the avatar go
        // through this binding.
        if (this.avatar != null) {
            this.setContainedBinding(avatar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): avatar
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Running the child from here keeps the avatar's views in step with each pass of this
        // binding.
        executeBindingsOn(avatar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the avatar also counts as pending for this binding.
        if (avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The avatar is invalidated too, so both are fully rebound on the next pass.
        avatar.invalidateAll();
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
    private boolean update0(Object avatar, int type) {
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x1L;
                        }
                    return true;
                }
                return false;
    }
}
