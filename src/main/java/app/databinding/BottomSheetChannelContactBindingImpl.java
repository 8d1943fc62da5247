/*
 * Concrete binding for the channel-contact bottom sheet. It maps the five layout views from the
 * inflated tree, then keeps each TextView's text in step with one LiveData<String> label of the
 * ChannelMemberActionsViewModel. setContact marks the whole model dirty, while onFieldChange marks
 * a single label dirty, and both lead to a rebind request. executeBindings takes and clears the
 * dirty bits, re-registers observers on the labels it reads and writes only the views whose bits
 * are set. Every read and write of dirtyFlags in this class happens inside synchronized(this).
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class BottomSheetChannelContactBindingImpl extends BottomSheetChannelContactBinding {

    /**
     * Bit set of pending work: 0x1 to 0x8 are the four labels, 0x10 is the contact itself and 0x20
     * is a full refresh. The starting value -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    public long dirtyFlags = -1;

    public BottomSheetChannelContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a five-slot array by binding position. No included
        // layouts and no id-mapped views are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private BottomSheetChannelContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots, one per label, matching localFieldId 0 to 3
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // mapBindings finds these views by their layout tags; once a view is found, its tag is
        // cleared.
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        this.emailView.setTag(null);
        this.roleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to fill every view, even before setContact is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is in every mask used by executeBindings, so this
                // one bit refreshes all four views.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is taken. Any other id returns false, which tells the caller the
        // variable was not set.
        if (35 == variableId) {
            setContact((app.feature.password.ChannelMemberActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // viewLabel, 1 makeAdminLabel, 2 removeLabel, 3 removeAdminLabel.
        switch (localFieldId) {
        case 0 :
            return onChangeContactViewLabel((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeContactMakeAdminLabel((LiveData<String>) object, fieldId);
        case 2 :
            return onChangeContactRemoveLabel((LiveData<String>) object, fieldId);
        case 3 :
            return onChangeContactRemoveAdminLabel((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactViewLabel(LiveData<String> ContactViewLabel, int fieldId) {
        // fieldId 0 is the value change a LiveData observer reports. Only then is the label's bit
        // set and true returned, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactMakeAdminLabel(LiveData<String> ContactMakeAdminLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactRemoveLabel(LiveData<String> ContactRemoveLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactRemoveAdminLabel(LiveData<String> ContactRemoveAdminLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change signalled while the
        // views are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<String> contactViewLabel = null;
        LiveData<String> contactMakeAdminLabel = null;
        LiveData<String> contactRemoveLabel = null;
        app.feature.password.ChannelMemberActionsViewModel contact = mContact;
        LiveData<String> contactRemoveAdminLabel = null;
        java.lang.String contactMakeAdminLabelGetValue = null;
        java.lang.String contactViewLabelGetValue = null;
        java.lang.String contactRemoveAdminLabelGetValue = null;
        java.lang.String contactRemoveLabelGetValue = null;

        // 0x31 is 0x20 (full refresh) plus 0x10 (new contact) plus 0x1 (viewLabel changed). For
        // example, after setContact the flags are 0x10, and 0x10 & 0x31 is non-zero, so this label
        // is re-read.
        if ((dirtyFlags & 0x31L) != 0) {

                if (contact != null) {
                    // read contact.viewLabel
                    contactViewLabel = contact.getViewLabel();
                }
                // This call also runs when contactViewLabel is null, which drops the observer on a
                // previous contact's label once the contact is cleared or replaced.
                updateLiveDataRegistration(0, contactViewLabel);


                if (contactViewLabel != null) {
                    // read contact.viewLabel.getValue()
                    contactViewLabelGetValue = contactViewLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (contact != null) {
                    // read contact.makeAdminLabel
                    contactMakeAdminLabel = contact.getMakeAdminLabel();
                }
                updateLiveDataRegistration(1, contactMakeAdminLabel);


                if (contactMakeAdminLabel != null) {
                    // read contact.makeAdminLabel.getValue()
                    contactMakeAdminLabelGetValue = contactMakeAdminLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (contact != null) {
                    // read contact.removeLabel
                    contactRemoveLabel = contact.getRemoveLabel();
                }
                updateLiveDataRegistration(2, contactRemoveLabel);


                if (contactRemoveLabel != null) {
                    // read contact.removeLabel.getValue()
                    contactRemoveLabelGetValue = contactRemoveLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (contact != null) {
                    // read contact.removeAdminLabel
                    contactRemoveAdminLabel = contact.getRemoveAdminLabel();
                }
                updateLiveDataRegistration(3, contactRemoveAdminLabel);


                if (contactRemoveAdminLabel != null) {
                    // read contact.removeAdminLabel.getValue()
                    contactRemoveAdminLabelGetValue = contactRemoveAdminLabel.getValue();
                }
        }
        // Each view write reuses the mask of its read, so a view is touched only when its value
        // was just computed. nameView shows removeAdminLabel, phoneView makeAdminLabel, emailView
        // removeLabel and roleView viewLabel.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, contactRemoveAdminLabelGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.phoneView, contactMakeAdminLabelGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.emailView, contactRemoveLabelGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.roleView, contactViewLabelGetValue);
        }
    }

    /**
     * Sets only bit 0x10, which is in all four masks, so every label is re-read and re-observed
     * from the new contact. notifyPropertyChanged(35) reports the change to this binding's
     * listeners.
     */
    @Override
    public void setContact(app.feature.password.ChannelMemberActionsViewModel Contact) {
        this.mContact = Contact;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): contact.viewLabel
        flag 1 (0x2L): contact.makeAdminLabel
        flag 2 (0x4L): contact.removeLabel
        flag 3 (0x8L): contact.removeAdminLabel
        flag 4 (0x10L): contact
        flag 5 (0x20L): null
    flag mapping end*/
}
