/*
 * Concrete binding for the review banner that shows the value of statusData in statusText.
 * setStatusData registers the LiveData as local field 0 and sets dirty bit 1, and later emissions
 * set the same bit through onFieldChange. invalidateAll sets bit 2. executeBindings applies the
 * text whenever either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public class ReportedUnderReviewBindingImpl extends ReportedUnderReviewBinding {
    public long mDirtyFlags;

    public ReportedUnderReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Two slots, the root and the status text, both found by their layout tags, so no id map
        // is needed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    // Receives the views of the layout, looked up once.
    private ReportedUnderReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]);
        // -1 marks everything dirty, but the invalidateAll call below immediately replaces it with
        // 2.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String status;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData<String> liveData = this.statusData;
        // Mask 3 covers a status change and a full rebind. With no LiveData set, a full rebind
        // writes null to statusText, which leaves it empty.
        if ((dirtyFlags & 3) == 0 || liveData == null) {
            status = null;
        } else {
            status = liveData.getValue();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the status source. Other ids are not stored and return false.
        if (14 == variableId) {
            setStatusData((LiveData<String>) variable);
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

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeStatusData((LiveData) object, fieldId);
    }

    private boolean onChangeStatusData(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.databinding.ReportedUnderReviewBinding
    public void setStatusData(LiveData<String> liveData) {
        // Moves the field-0 observer to the new LiveData, or removes it when the LiveData is null.
        // Bit 1 makes the next pass read the current value even if the LiveData never emits.
        updateLiveDataRegistration(0, liveData);
        this.statusData = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property listeners on this binding that variable 14 changed. requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(14);
        requestRebind();
    }
}
