/*
 * Pushes the current value of the text LiveData into the button. setText starts observing the
 * LiveData in local field slot 0 and sets dirty bit 1. Later value changes arrive through
 * onFieldChange and set the same bit, while invalidateAll sets bit 2. executeBindings takes and
 * clears the flags under the lock, then rewrites the button text when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AuthProviderBindingImpl extends AdapterItemAuthProviderBinding {
    
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 2.
     */
    public long mDirtyFlags = -1L;

    public AuthProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root) {

        // mapBindings fills a one-slot array from the root with no view id table, and the private
        // constructor casts slot 0 to the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));

    }


    private AuthProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (MaterialButton) bindings[0]);
        this.button.setTag(null);
        // Stores this binding on the root so a later lookup of the binding for this view returns
        // the same instance.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, so the button shows the initial text value.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so a change arriving during the bind
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textGetValue = null;
        LiveData<String> textLiveData = this.text;
        // Mask 3 covers bit 1 (text changed) and bit 2 (full refresh). For example, right after
        // invalidateAll the flags are 2, 2 & 3 = 2, so the text is read and written.
        if ((dirtyFlags & 3) != 0) {
			// With no LiveData set, textGetValue stays null and the button is given null text.
			if (textLiveData != null) {
				textGetValue = textLiveData.getValue();
			}
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.button, textGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted, the same id setText reports through
        // notifyPropertyChanged; any other id returns false.
        if (17 == variableId) {
            setText((LiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Dropping a pending bit 1 loses nothing, because bit 2 alone
            // makes executeBindings refresh the text.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int _internalVarId, Object object, int fieldId) {
        switch (_internalVarId) {
            case 0:
                return onChangeText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(LiveData<String> Text, int fieldId ) {
        // Only fieldId 0 marks the text dirty. Returning true asks the framework to rebind, while
        // other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setText(LiveData<String> Text) {
        // Moves the observer from the previous LiveData to this one in slot 0, so only the current
        // LiveData can dirty the text.
        updateLiveDataRegistration(0, Text);
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
