/*
 * Concrete binding for the timeline create-item layout. It finds the card, the inner
 * ConstraintLayout, the title and two buttons, builds a nested binding for the included avatar
 * layout and keeps the title text equal to the LiveData<String> given to setText. Invalidation,
 * pending checks, the lifecycle owner and each rebind are passed on to the avatar binding, so the
 * two refresh together. Dirty bits are set under the instance lock and consumed by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TimelineCreateItemBindingImpl extends TimelineCreateItemBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexes;
    static {
        // 6 is the size of the bindings array. setIncludes says the view in slot 1 holds one
        // include, view_avatar, whose binding goes in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(1, 
            new String[] {"view_avatar"},
            new int[] {3},
            new int[] {com.quaranix.esa.engage.android.R.layout.view_avatar});
        // The two attachment buttons are found by id into slots 4 and 5.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.fileAttachmentButton, 4);
        viewIndexes.put(com.quaranix.esa.engage.android.R.id.imageAttachmentButton, 5);
    }

    public long dirtyFlags = -1;

    public TimelineCreateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
    }

    private TimelineCreateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observer slots, 0 for the text LiveData and 1 for the avatar binding,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (CardView) bindings[0]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (TextView) bindings[2]
            , (ViewAvatarBinding) bindings[3]
            );
        this.cardView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.titleView.setTag(null);
        // Ties the avatar's rebind requests to this binding, so the included layout refreshes
        // together with it.
        setContainedBinding(this.avatar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the 0x5 mask, so the title is re-read. The avatar is invalidated too
                // because it rebinds only through this binding.
                dirtyFlags = 0x4L;
        }
        avatar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the avatar counts as pending here too.
        if (avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted.
        if (27 == variableId) {
            setText((androidx.lifecycle.LiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeText((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeAvatar((ViewAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(LiveData<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(ViewAvatarBinding Avatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<String> text = mText;
        java.lang.String textGetValue = null;

        // 0x5 is 0x4 (full refresh) plus 0x1 (text set or changed). The avatar bit 0x2 is not in
        // it, so an avatar-only change skips the title and only rebinds the avatar.
        if ((dirtyFlags & 0x5L) != 0) {

                if (text != null) {
                    // read text.getValue()
                    textGetValue = text.getValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, textGetValue);
        }
        // Runs the avatar's pending bindings on every pass, whatever the flags were.
        executeBindingsOn(avatar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The avatar gets the same owner, so any LiveData it observes follows this item's
        // lifecycle.
        avatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setText(androidx.lifecycle.LiveData<String> Text) {
        // Registering before storing drops the observer on the previous LiveData and observes the
        // new one at once, because executeBindings does not register text itself.
        updateLiveDataRegistration(0, Text);
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): avatar
        flag 2 (0x4L): null
    flag mapping end*/
}
