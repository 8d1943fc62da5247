/*
 * Writes two texts from a PasswordFragmentUiModel onto the submit and cancel buttons, driven by
 * two dirty bits: 1 when setPasswordState is called and 2 when everything is invalidated. Nothing
 * observes the model: no LiveData is registered, and onFieldChange turns down every callback. The
 * buttons change only after setPasswordState or invalidateAll, followed by a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.feature.settings.PasswordViewModel.PasswordFragmentUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentPasswordBindingImpl extends FragmentPasswordBinding {
    /**
     * The labels, the input and the PinView are found by id in slots 3 to 6. Slots 0 to 2 (root,
     * submit, cancel) come from binding tags, which the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.descriptionLabel, 3);
        sparseIntArray.put(R.id.inputPassword, 4);
        sparseIntArray.put(R.id.inputPin, 5);
        sparseIntArray.put(R.id.errorLabel, 6);
    }

    public FragmentPasswordBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private FragmentPasswordBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The observed-field count of 0 matches the absence of any LiveData registration in this
        // class.
        super(dataBindingComponent, view, 0, (TextView) objArr[3], (TextView) objArr[6], (TextInputLayout) objArr[4], (PinView) objArr[5], (MaterialButton) objArr[1], (MaterialButton) objArr[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        PasswordFragmentUiModel passwordFragmentUiModel;
        String str;
        String str2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        passwordFragmentUiModel = this.mPasswordState;
        // Mask 3 covers both bits. Example: setPasswordState(model) gives j = 1, so submit shows
        // appLockOptionsText and cancel shows resetButtonText. With a null model, both texts are
        // set to null.
        long j5 = j & 3;
        str = null;
        if (j5 == 0 || passwordFragmentUiModel == null) {
            str2 = null;
        } else {
            str = passwordFragmentUiModel.appLockOptionsText;
            str2 = passwordFragmentUiModel.resetButtonText;
        }
        if (j5 != 0) {
            TextViewBindingAdapter.setText(this.submitButton, str);
            TextViewBindingAdapter.setText(this.cancelButton, str2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 32 is the passwordState variable id, and the setter sends the same id to
        // notifyPropertyChanged.
        if (32 == variableId) {
            setPasswordState((PasswordFragmentUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // app.databinding.FragmentPasswordBinding
    public void setPasswordState(PasswordFragmentUiModel passwordFragmentUiModel) {
        // The model is a plain object with no registration, so this setter alone marks bit 1 and
        // requests the rebind.
        this.mPasswordState = passwordFragmentUiModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i4, Object obj, int i6) {
        return false;
    }
}
