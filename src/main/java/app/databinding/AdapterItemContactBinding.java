/*
 * Data binding for the contact row. The static tables tell mapBindings that slot 0 is the root,
 * slot 1 the included view_avatar layout and slots 2 to 5 the views found by id. The constructor
 * passes these to the ChannelMemberAvatarBinding base and registers the avatar as a contained
 * binding. It then schedules a first bind. Bit 0x2 of mDirtyFlags means everything is invalid, and
 * bit 0x1 means the avatar reported a change. executeBindings only clears the flags and runs the
 * avatar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

/**
 * Binding of one contact row (layout adapter_item_contact): slot 1 is the included avatar, the
 * other views are found by their ids.
 */
public class AdapterItemContactBinding extends ChannelMemberAvatarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Six slots: the root, the avatar include and four id views; setIncludes says the include
        // sits inside slot 0 and lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_avatar"}, new int[]{1}, new int[]{R.layout.view_avatar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.externalBadge, 2);
        sViewsWithIds.put(R.id.firstName, 3);
        sViewsWithIds.put(R.id.jobTitle, 4);
        sViewsWithIds.put(R.id.lastName, 5);
    }

    public AdapterItemContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a six-entry array indexed by those slot numbers, which the private
        // constructor unpacks by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterItemContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the avatar binding, observed as local field id 0, which is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (ViewAvatarBinding) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);
        // Making the avatar a contained binding ties its lifecycle owner and rebinds to this
        // row's.
        setContainedBinding(this.avatar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidate bit and also invalidates the avatar, so both rebind on
            // the next pass.
            mDirtyFlags = 0x2L;
        }
        avatar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either its own flags or the avatar's bindings are dirty.
        return avatar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        avatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAvatar((ViewAvatarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAvatar(ViewAvatarBinding avatar, int fieldId) {
        // Only a whole-binding change of the avatar (BR._all) sets bit 0x1; any other field id is
        // ignored and returns false.
        if (fieldId == com.quaranix.esa.engage.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the avatar pass, so a change during that
            // pass sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(avatar);
    }
}
