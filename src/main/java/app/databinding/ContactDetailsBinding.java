/*
 * Wires the contact details screen's views to a ContactDetailsViewModel through dirty bits.
 * setViewModel and the LiveData observers set bits in mDirtyFlags under the instance lock, then
 * request a rebind. executeBindings takes and clears those bits, reads only the LiveData values
 * whose bits are set, re-registers observers for them and writes the strings into four text views.
 * The included avatar binding is invalidated, checked for pending work and executed along with
 * this one, and it shares this binding's lifecycle owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactDetailsBinding extends ActivityContactDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized for 22 bound views; the FrameLayout at slot 1 holds the avatar layout
        // include, which mapBindings places at slot 6 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"view_avatar"},
            new int[] {6},
            new int[] {R.layout.view_avatar});
        // Maps view IDs to bindings-array slots 7 to 21, so mapBindings can find views that carry
        // no binding tag; these slot numbers must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.contactCollapsingToolbarLayout, 8);
        sViewsWithIds.put(R.id.contactDetailsCollapsingToolbarContent, 9);
        sViewsWithIds.put(R.id.contactCoverImage, 10);
        sViewsWithIds.put(R.id.contactCoverReplacement, 11);
        sViewsWithIds.put(R.id.contactCoverGradientBackground, 12);
        sViewsWithIds.put(R.id.contactDetailsEditAvatarContainer, 13);
        sViewsWithIds.put(R.id.contactDetailsEditAvatar, 14);
        sViewsWithIds.put(R.id.contactDetailsEditCover, 15);
        sViewsWithIds.put(R.id.contactExternalAndJobLayout, 16);
        sViewsWithIds.put(R.id.contactDetailsJobTitle, 17);
        sViewsWithIds.put(R.id.contactDetailsActionsContainer, 18);
        sViewsWithIds.put(R.id.contactDetailsActionFollow, 19);
        sViewsWithIds.put(R.id.contactDetailsToolbar, 20);
        sViewsWithIds.put(R.id.fragmentContainer, 21);
    }

    public ContactDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 22-element array indexed by the slot
        // numbers declared above; the private constructor then casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ContactDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching localFieldId cases 0 to 4 in
        // onFieldChange; each bindings[n] cast must agree with the view found at slot n.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (app.databinding.ViewAvatarBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[21]
            );
        // Clears the binding tags that mapBindings relied on, for each tagged view this class
        // writes to, so they read as ordinary views afterwards.
        this.fragmentContainer.setTag(null);
        this.coordinator.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.jobTitleText.setTag(null);
        // Registers the included avatar binding as a child of this one.
        setContainedBinding(this.avatarView);
        this.titleText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x40 set, and every mask in executeBindings contains it, so the first
        // pass reads and writes every label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x40 alone is enough: every mask in
                // executeBindings contains it, for example 0x61 = 0x40 | 0x20 | 0x1.
                mDirtyFlags = 0x40L;
        }
        avatarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts whether it is here or in the avatar include; any set bit means
            // executeBindings has not yet consumed that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (avatarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is accepted; any other id leaves the binding untouched and returns
        // false, so the caller learns the variable does not belong to this layout.
        if (35 == variableId) {
            setViewModel((app.contactdetails.ContactDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.contactdetails.ContactDetailsViewModel ViewModel) {
        // Bit 0x20 appears in all four label masks (0x61, 0x62, 0x68, 0x70), so a new view model
        // rereads and re-registers every label on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells property listeners that variable 35 changed, then schedules executeBindings.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData used inside the avatar include is observed with the
        // same lifecycle.
        avatarView.setLifecycleOwner(lifecycleOwner);
    }

    // fieldId 0 means that all properties of the observed object changed
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration; each case casts
        // the observed object and sets its own dirty bit. A false return means the change was
        // ignored and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExternalLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMailButtonLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAvatarView((app.databinding.ViewAvatarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelMessageButtonLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCallButtonLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExternalLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelExternalLabel, int fieldId) {
        // Only fieldId 0 marks bit 0x1, which feeds the 0x61 mask that refreshes titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMailButtonLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelMailButtonLabel, int fieldId) {
        // Bit 0x2 feeds mask 0x62, which refreshes jobTitleText from mailButtonLabel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatarView(app.databinding.ViewAvatarBinding AvatarView, int fieldId) {
        // Bit 0x4 is in no mask of executeBindings, so this bit alone rereads no label; it only
        // keeps the binding pending until the next pass runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageButtonLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessageButtonLabel, int fieldId) {
        // Bit 0x8 feeds mask 0x68, which refreshes emailText from messageButtonLabel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallButtonLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelCallButtonLabel, int fieldId) {
        // Bit 0x10 feeds mask 0x70, which refreshes nameText from callButtonLabel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelExternalLabel = null;
        java.lang.String viewModelMailButtonLabelGetValue = null;
        java.lang.String viewModelCallButtonLabelGetValue = null;
        java.lang.String viewModelMessageButtonLabelGetValue = null;
        java.lang.String viewModelExternalLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMailButtonLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessageButtonLabel = null;
        // The view model is read once; if it is null, every label below stays null and each text
        // view is set to null.
        app.contactdetails.ContactDetailsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCallButtonLabel = null;

        // 0x7b is every bit except 0x4, so the reads below run for any change except an
        // avatar-only one.
        if ((dirtyFlags & 0x7bL) != 0) {


            // Example: after setViewModel, dirtyFlags is 0x20 and 0x20 & 0x61 is non-zero, so the
            // external label is fetched; after only a messageButtonLabel change (0x8), this block
            // is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.externalLabel
                        viewModelExternalLabel = viewModel.getExternalLabel();
                    }
                    // Called even with null, so a LiveData from a replaced or null view model
                    // stops being observed in slot 0; the slot number must match case 0 in
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelExternalLabel);


                    // A LiveData that has no value yet returns null from getValue, and that null
                    // then reaches setText.
                    if (viewModelExternalLabel != null) {
                        // read viewModel.externalLabel.getValue()
                        viewModelExternalLabelGetValue = viewModelExternalLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mailButtonLabel
                        viewModelMailButtonLabel = viewModel.getMailButtonLabel();
                    }
                    updateLiveDataRegistration(1, viewModelMailButtonLabel);


                    if (viewModelMailButtonLabel != null) {
                        // read viewModel.mailButtonLabel.getValue()
                        viewModelMailButtonLabelGetValue = viewModelMailButtonLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.messageButtonLabel
                        viewModelMessageButtonLabel = viewModel.getMessageButtonLabel();
                    }
                    updateLiveDataRegistration(3, viewModelMessageButtonLabel);


                    if (viewModelMessageButtonLabel != null) {
                        // read viewModel.messageButtonLabel.getValue()
                        viewModelMessageButtonLabelGetValue = viewModelMessageButtonLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.callButtonLabel
                        viewModelCallButtonLabel = viewModel.getCallButtonLabel();
                    }
                    // Slot 4 must match case 4 in onFieldChange.
                    updateLiveDataRegistration(4, viewModelCallButtonLabel);


                    if (viewModelCallButtonLabel != null) {
                        // read viewModel.callButtonLabel.getValue()
                        viewModelCallButtonLabelGetValue = viewModelCallButtonLabel.getValue();
                    }
            }
        }
        // Writes only the views whose masks match, so unchanged text views are not touched; each
        // mask repeats the one used to read its value above.
        if ((dirtyFlags & 0x70L) != 0) {

            // The callButtonLabel value is written to nameText.
            TextViewBindingAdapter.setText(this.nameText, viewModelCallButtonLabelGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.emailText, viewModelMessageButtonLabelGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.jobTitleText, viewModelMailButtonLabelGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelExternalLabelGetValue);
        }
        // Runs the avatar include's own pending bindings after this binding's, on every pass.
        executeBindingsOn(avatarView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.externalLabel
        flag 1 (0x2L): viewModel.mailButtonLabel
        flag 2 (0x4L): avatarView
        flag 3 (0x8L): viewModel.messageButtonLabel
        flag 4 (0x10L): viewModel.callButtonLabel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
