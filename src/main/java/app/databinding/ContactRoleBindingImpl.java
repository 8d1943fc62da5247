/*
 * Concrete data binding for a channel-member row whose layout includes adapter_item_contact as a
 * nested avatar binding and has a contactRole text. It has no variables of its own, and its only
 * observed field is that nested binding. Its dirty flags therefore only track whether the avatar
 * or the whole row needs a rebind. executeBindings and hasPendingBindings pass through to the
 * avatar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class ContactRoleBindingImpl extends AdapterItemChannelMemberBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // There are three slots: 0 is the root, 1 is the included contact layout and 2 is the
        // contactRole view. The include is declared on the root (index 0) and bound into slot 1.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"adapter_item_contact"}, new int[]{1}, new int[]{R.layout.adapter_item_contact});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.contactRole, 2);
    }

    public ContactRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    // Receives the views of the layout, looked up once.
    private ContactRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the avatar binding, which onFieldChange
        // checks later.
        super(bindingComponent, view, 1, (TextView) bindings[2], (ChannelMemberAvatarBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        ChannelMemberAvatarBinding channelMemberAvatarBinding = this.avatar;
        if (channelMemberAvatarBinding != null) {
            // Makes the avatar's rebind requests go through this binding, so both are executed in
            // one pass.
            setContainedBinding(channelMemberAvatarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The avatar's own bindings run as part of this row's pass, not in a separate one.
        executeBindingsOn(this.avatar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean row still reports pending work while the nested avatar is dirty.
        if (this.avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind. The avatar is invalidated too, so both layouts refresh
            // together.
            this.mDirtyFlags = 2L;
        }
        this.avatar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAvatar((ChannelMemberAvatarBinding) object, fieldId);
    }

    private boolean onChangeAvatar(ChannelMemberAvatarBinding channelMemberAvatarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records that the avatar binding changed. Returning true makes the library
            // schedule a rebind.
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
