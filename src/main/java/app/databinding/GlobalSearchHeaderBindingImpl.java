/*
 * Builds the search header text from two LiveData values, a title and a count, and writes it into
 * headerText. Each setter registers its LiveData on its own observable slot (count on 0, title on
 * 1), stores it and flags a dirty bit. Value changes come back through onFieldChange and set the
 * same bits. executeBindings rebuilds the whole string whenever any bit is set, since both values
 * feed one text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class GlobalSearchHeaderBindingImpl extends GlobalSearchHeaderBinding  {

    public GlobalSearchHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No view ids are mapped: both slots, the root and headerText, are found through binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private GlobalSearchHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots, one for each LiveData.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.headerText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<Integer> count = this.mCount;
        LiveData<String> title = this.mTitle;
        String text = null;

        // 0x7 covers the count, title and invalidate bits, so any one of them rebuilds the full
        // text.
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a title of Files with a count of 3 gives Files (3).
            Integer countValue = (count != null) ? count.getValue() : null;
            if (title != null) {
                text = title.getValue();
            }
            // "<title> (<count>)"
            text = text + " (" + countValue + ")";
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, text);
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
        // Accepts the two ids that the setters report through notifyPropertyChanged; any other id
        // returns false.
        if (15 == variableId) {
            setCount((LiveData<Integer>) variable);
        }
        else if (3 == variableId) {
            setTitle((LiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone forces the text to be rebuilt.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int type) {

        // Each slot index matches the updateLiveDataRegistration index used in the corresponding
        // setter.
        switch (index) {
            case 0 :
                return update0(object, type);
            case 1 :
                return update1(object, type);
        }
        return false;
    }
    private boolean update0(Object count, int type) {
                // Only change type 0 sets the bit; returning true makes the base class schedule a
                // rebind.
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x1L;
                        }
                    return true;
                }
                return false;
    }
    private boolean update1(Object title, int type) {
                if (type == 0) {
                        synchronized(this) {
                            dirtyFlags |= 0x2L;
                        }
                    return true;
                }
                return false;
    }

    @Override
    public void setCount(LiveData<Integer> count) {
        // Registering first moves slot 0 to the new LiveData, so its later value changes trigger
        // update0.
        updateLiveDataRegistration(0, count);
        this.mCount = count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTitle(LiveData<String> title) {
        updateLiveDataRegistration(1, title);
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
