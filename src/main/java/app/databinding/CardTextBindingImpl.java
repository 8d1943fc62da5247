/*
 * Binds a card whose single label shows the current value of a LiveData string. setFooterText
 * registers the LiveData as local field 0, marks flag 0x1 and schedules a rebind. Later value
 * changes reach onFieldChange, which marks the same flag. executeBindings takes and clears the
 * flags under the lock, reads the LiveData's value and writes it into the label, so several
 * changes before a pass are applied at once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.quaranix.esa.engage.android.R;

public class CardTextBindingImpl extends AdapterItemGlobalSearchFooterBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2, the flag
     * that forces a full bind.
     */
    public long mDirtyFlags = -1;

    public CardTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the card root at 0 and the label at 1, and no id table, so both come from
        // layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private CardTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, the footer LiveData alone.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        ((CardView) bindings[0]).setTag(null);
        this.footerLabel.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other variable id gets false, which tells the caller this layout does not take that
        // variable.
        if (16 == variableId) {
            setFooterText((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterText(@Nullable androidx.lifecycle.LiveData<java.lang.String> FooterText) {
        // Registering in slot 0 replaces whatever LiveData was there before, so the old source
        // stops marking this binding dirty; null leaves nothing observed.
        updateLiveDataRegistration(0, FooterText);

        this.footerText = FooterText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterText(androidx.lifecycle.LiveData<java.lang.String> FooterText, int fieldId) {
        // Only field id 0, a change of the whole value, marks the binding dirty; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change that arrives during the pass
            // sets a fresh flag and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> footerText = this.footerText;
        java.lang.String footerTextFooterTextGet = null;

        // 0x3 covers the footer flag 0x1 and the full-bind flag 0x2, so the first pass after
        // invalidateAll (0x2) also sets the text; with no LiveData, or no value yet, the label is
        // set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (footerText != null) {
                    // read FooterText.value
                    footerTextFooterTextGet = footerText.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerLabel, footerTextFooterTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): footerText
        flag 1 (0x2L): null
    flag mapping end*/
}
