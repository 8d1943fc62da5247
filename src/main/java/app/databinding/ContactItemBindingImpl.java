/*
 * Binds a selectable contact row made of an included avatar layout and a check box, with no
 * variables of its own. The static tables put the avatar's own binding in slot 1 and the check
 * box, found by id, in slot 2. The avatar binding is registered as a contained binding and is
 * local field 0. invalidateAll, hasPendingBindings and executeBindings each also act on the avatar
 * binding, so the row is pending while either it or the avatar is, and executing the row executes
 * the avatar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class ContactItemBindingImpl extends AdapterItemSelectableContactBinding {

    public long mDirtyFlags = -1;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdToIndex;
    static {
        // Three slots: the root, the included avatar and the check box. The include is declared
        // under slot 0, the root, with the layout name, its target slot 1 and its layout resource.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"adapter_item_contact"}, new int[]{1}, new int[]{com.quaranix.esa.engage.android.R.layout.adapter_item_contact});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.selectContact, 2);
    }

    public ContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdToIndex));
    }
    private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (app.databinding.ChannelMemberAvatarBinding) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        // Registers the avatar binding as contained, so it follows this binding and its changes
        // reach onFieldChange as local field 0.
        setContainedBinding(this.contactAvatar);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The avatar is invalidated as well, so a full refresh also reaches its views.
        contactAvatar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with nothing pending of its own still reports pending while the avatar has work.
        if (contactAvatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactAvatar((app.databinding.ChannelMemberAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactAvatar(app.databinding.ChannelMemberAvatarBinding ContactAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The avatar's pending bindings run now, inside this row's pass, not on a later frame.
        executeBindingsOn(contactAvatar);
    }
    /* flag mapping
        flag 0 (0x1L): contactAvatar
        flag 1 (0x2L): null
    flag mapping end*/
}
