/*
 * Connects ChannelDetailsViewModel to the details layout: its group name hint LiveData sets the
 * hint of the name input layout, and its leave label LiveData sets the text of the destructive
 * label. setViewModel marks flag 0x4 and schedules a rebind. executeBindings then fetches each
 * LiveData from the model, registers it as local field 0 or 1 so later value changes come back
 * through onFieldChange, and copies the current values into the views. Masks on the flags make a
 * change to one LiveData redo only its own view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quaranix.esa.engage.android.R;

public class ChannelGroupDetailsBindingImpl extends ChannelGroupDetailsBindingBase {

    /**
     * Bits follow the flag mapping at the end of the class: 0x1 hint, 0x2 leave label, 0x4 model,
     * 0x8 full bind.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
      // Only these four slots are found by id; slots 1 to 3 are filled from layout tags, and slot
      // 0 is the root.
      viewIdToIndex.put(R.id.channelGroupDetailsActivityTextInput, 4);
      viewIdToIndex.put(R.id.channelGroupDetailsActivityMembersHeader, 5);
      viewIdToIndex.put(R.id.channelGroupDetailsActivityRecyclerView, 6);
      viewIdToIndex.put(R.id.channelGroupDetailsActivityActionFloatingButton, 7);
    }

    public ChannelGroupDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }
    private ChannelGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, the hint LiveData in slot 0 and the leave label
        // LiveData in slot 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.channelGroupDetailsActivityDestructiveLabel.setTag(null);
        this.channelGroupDetailsActivityTextInputLayout.setTag(null);
        // Slot 3 is the root of the included toolbar layout; binding it gives the toolbar its own
        // binding, which is not kept here, and getToolbarTitle reaches the title by id instead.
        if (bindings[3] != null) {
            app.databinding.ViewDetailScreenToolbarBinding.bind((View) bindings[3]);
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both masks 0xd and 0xe, so the first pass sets the hint and the
                // label.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the model untouched.
        if (35 == variableId) {
            setViewModel((app.feature.password.ChannelDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.feature.password.ChannelDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 belongs to both masks, so a new model refreshes both views, and the LiveData
            // fetched from it replaces the registrations of the previous model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupNameHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLeaveLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupNameHint(androidx.lifecycle.LiveData<java.lang.String> ViewModelGroupNameHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeaveLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelLeaveLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change during this pass sets a fresh flag and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelGroupNameHint = null;
        java.lang.String viewModelGroupNameHintGet = null;
        app.feature.password.ChannelDetailsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLeaveLabel = null;
        java.lang.String viewModelLeaveLabelGet = null;

        // 0xf is the union of all four flags, so any dirty bit leads into the reads below.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the hint's own change, a new model, or a full bind; for
            // example, a leave label change sets only 0x2, and 0x2 & 0xd is 0, so the hint is left
            // alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupNameHint
                        viewModelGroupNameHint = viewModel.getGroupNameHint();
                    }
                    // Runs even when the model or its LiveData is null, so a previous source in
                    // slot 0 stops being observed.
                    updateLiveDataRegistration(0, viewModelGroupNameHint);

                if (viewModelGroupNameHint != null) {
                    // read viewModel.groupNameHint.value
                    viewModelGroupNameHintGet = viewModelGroupNameHint.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so a change to the hint alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leaveLabel
                        viewModelLeaveLabel = viewModel.getLeaveLabel();
                    }
                    updateLiveDataRegistration(1, viewModelLeaveLabel);

                if (viewModelLeaveLabel != null) {
                    // read viewModel.leaveLabel.value
                    viewModelLeaveLabelGet = viewModelLeaveLabel.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelGroupDetailsActivityDestructiveLabel, viewModelLeaveLabelGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model, or no value yet, the hint is set to null.
            this.channelGroupDetailsActivityTextInputLayout.setHint(viewModelGroupNameHintGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.groupNameHint
        flag 1 (0x2L): viewModel.leaveLabel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
