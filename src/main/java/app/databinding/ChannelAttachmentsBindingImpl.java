/*
 * Shows the view model's empty message in the header text of the channel attachments screen.
 * Setting a view model, or a change in its emptyMessage LiveData, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears the flags under the instance lock,
 * re-registers the LiveData observer in slot 0 and writes the current string. invalidateAll,
 * called from the constructor, marks everything dirty, so the first pass refreshes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.channel.attachments.ChannelMediaViewModel;

import com.quaranix.esa.engage.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChannelAttachmentsBindingImpl extends ChannelAttachmentsBinding  {

    public static final SparseIntArray sViewIndices = new SparseIntArray();
    static {
        // Only the files list is looked up by id, and mapBindings puts it in slot 4 of the array.
        sViewIndices.put(R.id.recyclerViewChannelFiles, 4);
    }

    public ChannelAttachmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a five-slot array, which the private constructor then
        // casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIndices));
    }
    private ChannelAttachmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot that executeBindings uses for the
        // emptyMessage LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState) bindings[4]
            );
        // Slots 0 to 2 are not found by id, so their tags are reset to null after mapping.
        this.appBarLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.headerText.setTag(null);
        // Slot 3 holds an included toolbar layout. When that view is present, it gets its own
        // ViewDetailScreenToolbarBinding.
        if (bindings[3] != null) {
            ViewDetailScreenToolbarBinding.bind((View) bindings[3]);
        }
        // Stores this binding on the root under R.id.dataBinding, which is where the library looks
        // up a binding from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the same lock the setters use. A flag set after this
        // point stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelMediaViewModel viewModel = mViewModel;
        java.lang.String viewModelEmptyMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmptyMessage = null;

        // 0x7 covers all three flags: 0x1 for an emptyMessage change, 0x2 for a replaced view
        // model and 0x4 for a full invalidate. After setViewModel alone the flags are 0x2, and 0x2
        // & 0x7 = 2, so the value is re-read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyMessage
                    viewModelEmptyMessage = viewModel.getEmptyMessage();
                }
                // This runs even when the view model or its LiveData is null, so slot 0 tracks the
                // LiveData of the current view model, or nothing when there is none.
                updateLiveDataRegistration(0, viewModelEmptyMessage);

                // A null view model or null LiveData leaves the text value null.
                if (viewModelEmptyMessage != null) {
                    // read viewModel.emptyMessage.getValue()
                    viewModelEmptyMessageGetValue = viewModelEmptyMessage.getValue();
                }
        }
        // Uses the same mask as above, so the header is rewritten, possibly with null, whenever
        // the value was re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, viewModelEmptyMessageGetValue);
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
        // 35 is the variable id that setViewModel also reports in notifyPropertyChanged. Any other
        // id returns false and changes nothing.
        if (35 == variableId) {
            setViewModel((ChannelMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x4 alone already satisfies the 0x7 mask, so the next
            // executeBindings refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the emptyMessage LiveData registered in executeBindings. Other slots
                // are unused and return false.
                return onChangeViewModelEmptyMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmptyMessage, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 makes the next executeBindings re-read emptyMessage, and returning true
                // reports the change as relevant to this binding.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChannelMediaViewModel ViewModel) {
        // The observer is not moved here. executeBindings re-registers slot 0 after reading the
        // new view model's emptyMessage.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners under variable id 35, then schedules executeBindings, which sees bit
        // 0x2.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
