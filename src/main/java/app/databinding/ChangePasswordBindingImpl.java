/*
 * Pushes five LiveData strings from an OnboardingViewModel into the change-password layout: the
 * save button label, a headline text view and the hints of three input layouts. Setters and
 * LiveData change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, re-registers an observer for each LiveData it reads, and
 * updates only the views whose bits are set. Bit 5 marks a new view model and bit 6 a full
 * invalidate; every view mask includes both, so either one refreshes all views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feature.channel.OnboardingViewModel;

public class ChangePasswordBindingImpl extends ChangePasswordBinding  {

    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 5 are not listed here; mapBindings
     * finds them through the binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.backNavigation, 6);
        sViewsWithIds.put(R.id.changePasswordErrorTextView, 7);
        sViewsWithIds.put(R.id.oldPassword, 8);
        sViewsWithIds.put(R.id.newPassword, 9);
        sViewsWithIds.put(R.id.confirmNewPassword, 10);
    }

    public ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills an array of 11 slots, indices 0 to 10, which
        // the private constructor casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 observable slots match the updateLiveDataRegistration indices 0 to 4 used in
        // executeBindings.
        super(bindingComponent, root, 5
            , (AppCompatImageView) bindings[6]
            , (MaterialButton) bindings[5]
            , (MaterialTextView) bindings[7]
            , (TextInputEditText) bindings[10]
            , (MaterialTextView) bindings[1]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[2]
            );
        this.saveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.errorMessage.setTag(null);
        this.newPasswordLayout.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.oldPasswordLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so that the first pass fills every view.
        invalidateAll();
    }

    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): oldPasswordTitleText
        flag 1 (0x2L): confirmPasswordTitleText
        flag 2 (0x4L): newPasswordTitleText
        flag 3 (0x8L): changePasswordHeadlineText
        flag 4 (0x10L): changePasswordButtonText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A bit that a setter or change callback
        // sets while this pass runs therefore stays set for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnboardingViewModel viewModel = mViewModel;
        String buttonText = null;
        String oldPasswordTitle;
        String confirmPasswordTitle;
        String newPasswordTitle;
        String headlineText;

        // 0x7f covers bits 0 to 6. When no bit is set, every text stays null, and no view is
        // touched because each later check also fails.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 combines the old-password bit with the viewModel and invalidate bits. Example:
            // a change in oldPasswordTitleText sets only 0x1, so this block runs, the 0x62, 0x64,
            // 0x68 and 0x70 blocks are skipped, and only one hint is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<String> oldPasswordTitleText = (viewModel != null) ? viewModel.oldPasswordTitleText : null;
                // Points slot 0 at the current model's LiveData, replacing any earlier
                // registration on that slot, so that value changes come back through onFieldChange
                // index 0.
                updateLiveDataRegistration(0, oldPasswordTitleText);
                oldPasswordTitle = (oldPasswordTitleText != null) ? oldPasswordTitleText.getValue() : null;
            } else {
                oldPasswordTitle = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> confirmPasswordTitleText = (viewModel != null) ? viewModel.confirmPasswordTitleText : null;
                updateLiveDataRegistration(1, confirmPasswordTitleText);
                confirmPasswordTitle = (confirmPasswordTitleText != null) ? confirmPasswordTitleText.getValue() : null;
            } else {
                confirmPasswordTitle = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> newPasswordTitleText = (viewModel != null) ? viewModel.newPasswordTitleText : null;
                updateLiveDataRegistration(2, newPasswordTitleText);
                newPasswordTitle = (newPasswordTitleText != null) ? newPasswordTitleText.getValue() : null;
            } else {
                newPasswordTitle = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> changePasswordHeadlineText = (viewModel != null) ? viewModel.changePasswordHeadlineText : null;
                updateLiveDataRegistration(3, changePasswordHeadlineText);
                headlineText = (changePasswordHeadlineText != null) ? changePasswordHeadlineText.getValue() : null;
            } else {
                headlineText = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<String> changePasswordButtonText = (viewModel != null) ? viewModel.changePasswordButtonText : null;
                updateLiveDataRegistration(4, changePasswordButtonText);
                // If the LiveData is missing, buttonText keeps its null default.
                if (changePasswordButtonText != null) {
                    buttonText = changePasswordButtonText.getValue();
                }
            }
        } else {
            buttonText = null;
            oldPasswordTitle = null;
            newPasswordTitle = null;
            headlineText = null;
            confirmPasswordTitle = null;
        }

        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, buttonText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.errorMessage, headlineText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.newPasswordLayout.setHint(confirmPasswordTitle);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.confirmPasswordLayout.setHint(newPasswordTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.oldPasswordLayout.setHint(oldPasswordTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id that setViewModel also reports through notifyPropertyChanged is accepted;
        // any other id returns false.
        if (35 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are overwritten rather than ORed, because bit 6 alone already forces every
            // block in executeBindings to run.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int type) {

        switch (index) {
            case 0 :
                return update0(object, type);
            case 1 :
                return update1(object, type);
            case 2 :
                return update2(object, type);
            case 3 :
                return update3(object, type);
            case 4 :
                return update4(object, type);
        }
        return false;
    }
    private boolean update0(Object oldPasswordTitleText, int type) {
                // Only change type 0 marks the bit. Returning true makes the base class schedule a
                // rebind; returning false ignores the event.
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x1L;
                        }
                    return true;
                }
                return false;
    }
    private boolean update1(Object confirmPasswordTitleText, int type) {
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x2L;
                        }
                    return true;
                }
                return false;
    }
    private boolean update2(Object newPasswordTitleText, int type) {
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x4L;
                        }
                    return true;
                }
                return false;
    }
    private boolean update3(Object changePasswordHeadlineText, int type) {
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x8L;
                        }
                    return true;
                }
                return false;
    }
    private boolean update4(Object changePasswordButtonText, int type) {
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x10L;
                        }
                    return true;
                }
                return false;
    }

    @Override
    public void setViewModel(OnboardingViewModel viewModel) {
        // The model is stored before the bit is flagged so that executeBindings reads the new one.
        // Bit 0x20 appears in all five masks, so every text is re-read and every LiveData is
        // re-registered.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
