/*
 * Binds a user-profile card to a UserProfileWidgetUiModel and a title LiveData using bits in
 * mDirtyFlags. setTitle and setUser record the new value, set a bit under the instance lock and
 * request a rebind; LiveData observers do the same through onFieldChange. executeBindings takes
 * and clears the bits, copies the user's plain string fields and the current values of three label
 * LiveData objects, and writes only the text views whose bits were set. The avatar include is
 * invalidated, checked and executed along with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExternalWorkspaceMemberBinding extends UserProfileWidgetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots; the ConstraintLayout at slot 2 contains the avatar include, which is
        // placed at slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"view_avatar"},
            new int[] {11},
            new int[] {R.layout.view_avatar});
        // Slots 12 and 13 are found by view ID because those views carry no binding tag; they must
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.externalWorkspaceMember, 12);
        sViewsWithIds.put(R.id.contact_detail, 13);
    }

    public ExternalWorkspaceMemberBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 14-element array that the private constructor then casts slot by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ExternalWorkspaceMemberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 local fields are slots 0 to 4, which onFieldChange handles for the label and title
        // LiveData objects and the avatar.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (app.databinding.ViewAvatarBinding) bindings[11]
            );
        // Clears the binding tags used during mapping, including the card at slot 0, which has no
        // field of its own.
        this.rootLayout.setTag(null);
        this.departmentText.setTag(null);
        this.departmentLabel.setTag(null);
        this.emailText.setTag(null);
        this.emailLabel.setTag(null);
        this.externalText.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.externalLabel.setTag(null);
        this.phoneText.setTag(null);
        this.phoneLabel.setTag(null);
        this.displayNameInitials.setTag(null);
        // Registers the avatar include as a child binding of this one.
        setContainedBinding(this.avatar);
        setRootTag(root);
        // Leaves only bit 0x40 set, and every mask in executeBindings contains it, so the first
        // pass fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough because 0x44, 0x60, 0x61, 0x62, 0x68 and 0x6b all contain
                // it.
                mDirtyFlags = 0x40L;
        }
        avatar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while this binding or the avatar include still has unconsumed bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 11 goes to setTitle and 33 goes to setUser; any other id is refused with
        // false.
        if (11 == variableId) {
            setTitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (33 == variableId) {
            setUser((app.widgets.WidgetUiModel.UserProfileWidgetUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        avatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTitle(@Nullable androidx.lifecycle.LiveData<java.lang.String> Title) {
        // Registering first moves the slot-2 observer from the old title LiveData to the new one,
        // so later value changes set bit 0x4 through onChangeTitle.
        updateLiveDataRegistration(2, Title);
        this.mTitle = Title;
        synchronized(this) {
            // 0x4 feeds only mask 0x44, so a title change rewrites externalLabel and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
    @Override
    public void setUser(@Nullable app.widgets.WidgetUiModel.UserProfileWidgetUiModel User) {
        // Unlike the title, the user is not registered here; its label LiveData objects are
        // registered in executeBindings.
        this.mUser = User;
        synchronized(this) {
            // 0x20 is in masks 0x60, 0x61, 0x62 and 0x68, so a new user refreshes the plain fields
            // and re-registers all three label observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    // fieldId 0 means that all properties of the observed object changed
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: 0 is the phone label, 1 the
        // department label, 2 the title, 3 the email label and 4 the avatar.
        switch (localFieldId) {
            case 0 :
                return onChangeUserPhoneLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserDepartmentLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeUserEmailLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAvatar((app.databinding.ViewAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserPhoneLabel(androidx.lifecycle.LiveData<java.lang.String> UserPhoneLabel, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which reaches mask 0x61 and so phoneLabel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDepartmentLabel(androidx.lifecycle.LiveData<java.lang.String> UserDepartmentLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserEmailLabel(androidx.lifecycle.LiveData<java.lang.String> UserEmailLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(app.databinding.ViewAvatarBinding Avatar, int fieldId) {
        // Bit 0x10 is in none of the masks in executeBindings, so it only marks the binding as
        // pending.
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
        synchronized(this) {
            // Taking and zeroing the bits under the lock means changes that arrive during this
            // pass set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> title = mTitle;
        app.widgets.WidgetUiModel.UserProfileWidgetUiModel user = mUser;
        // 0x44 is the title bit plus the all-flag. Example: dirtyFlags of 0x20 from setUser gives
        // 0x20 & 0x44 = 0, so the title is not read and externalLabel is left as it is.
        long titleDirtyFlags = dirtyFlags & 0x44L;
        // read title.getValue()
        java.lang.String titleGetValue = titleDirtyFlags != 0 && title != null ? title.getValue() : null;
        java.lang.String userDisplayName = null;
        java.lang.String userDepartment = null;
        java.lang.String userJobTitle = null;
        java.lang.String userEmail = null;
        java.lang.String userMobileNumber = null;
        java.lang.String userPhoneLabelDataUserPhoneLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> userPhoneLabelData = null;
        java.lang.String userDepartmentLabelDataUserDepartmentLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> userDepartmentLabelData = null;
        java.lang.String userEmailLabelDataUserEmailLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> userEmailLabelData = null;

        // 0x6b covers every bit except title (0x4) and avatar (0x10), and neither of those needs
        // the user's fields.
        if ((dirtyFlags & 0x6bL) != 0) {


            // The five plain strings are read only when the user itself changed or everything was
            // invalidated; a null user leaves them null, which clears those texts.
            if ((dirtyFlags & 0x60L) != 0 && user != null) {
                // read user.displayName, user.department, user.jobTitle, user.email, user.mobileNumber
                userDisplayName = user.displayName;
                userDepartment = user.department;
                userJobTitle = user.jobTitle;
                userEmail = user.email;
                userMobileNumber = user.mobileNumber;
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (user != null) {
                        // read user.phoneLabel
                        userPhoneLabelData = user.phoneLabel;
                    }
                    // This is called with null too, so the slot-0 observer is dropped when the
                    // user is null or has no phoneLabel.
                    updateLiveDataRegistration(0, userPhoneLabelData);


                    // A LiveData with no value yet yields null here.
                    if (userPhoneLabelData != null) {
                        // read user.phoneLabel.getValue()
                        userPhoneLabelDataUserPhoneLabelGetValue = userPhoneLabelData.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (user != null) {
                        // read user.departmentLabel
                        userDepartmentLabelData = user.departmentLabel;
                    }
                    updateLiveDataRegistration(1, userDepartmentLabelData);


                    if (userDepartmentLabelData != null) {
                        // read user.departmentLabel.getValue()
                        userDepartmentLabelDataUserDepartmentLabelGetValue = userDepartmentLabelData.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (user != null) {
                        // read user.emailLabel
                        userEmailLabelData = user.emailLabel;
                    }
                    updateLiveDataRegistration(3, userEmailLabelData);


                    if (userEmailLabelData != null) {
                        // read user.emailLabel.getValue()
                        userEmailLabelDataUserEmailLabelGetValue = userEmailLabelData.getValue();
                    }
            }
        }
        // Mask 0x60 matches the read above, so these five views are written exactly when their
        // values were read.
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.departmentText, userDepartment);
            TextViewBindingAdapter.setText(this.emailText, userEmail);
            // user.jobTitle is written to externalText, and on a following line displayName is
            // written to displayNameInitials.
            TextViewBindingAdapter.setText(this.externalText, userJobTitle);
            TextViewBindingAdapter.setText(this.phoneText, userMobileNumber);
            TextViewBindingAdapter.setText(this.displayNameInitials, userDisplayName);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.departmentLabel, userDepartmentLabelDataUserDepartmentLabelGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.emailLabel, userEmailLabelDataUserEmailLabelGetValue);
        }
        // Uses the mask computed before the reads, so a title set to null still clears
        // externalLabel.
        if (titleDirtyFlags != 0) {

            TextViewBindingAdapter.setText(this.externalLabel, titleGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.phoneLabel, userPhoneLabelDataUserPhoneLabelGetValue);
        }
        // Runs the avatar include's pending bindings on every pass, after this binding's views are
        // written.
        executeBindingsOn(avatar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user.phoneLabel
        flag 1 (0x2L): user.departmentLabel
        flag 2 (0x4L): title
        flag 3 (0x8L): user.emailLabel
        flag 4 (0x10L): avatar
        flag 5 (0x20L): user
        flag 6 (0x40L): null
    flag mapping end*/
}
