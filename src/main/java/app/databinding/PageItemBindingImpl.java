/*
 * Binds two LiveData strings, title and subtitle, to text views in a page item. Each setter
 * registers its LiveData in an observable slot (0 for title, 1 for subtitle), stores it and sets
 * its own dirty bit. A later value change reaches onFieldChange, which sets the same bit.
 * executeBindings snapshots and clears the bits under the lock and re-reads only the string whose
 * bit, or the full-invalidate bit, is set. One changed string therefore leaves the other view
 * untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PageItemBindingImpl extends PageItemBinding  {

    public static final SparseIntArray sViewIndices = new SparseIntArray();
    static {
        // Four views are found by id in slots 3 to 6. Slots 1 and 2 are filled by mapBindings
        // without an id, and their tags are cleared in the constructor.
        sViewIndices.put(R.id.pageTitle, 6);
        sViewIndices.put(R.id.pageImageView, 4);
        sViewIndices.put(R.id.pageImageReplacementInitial, 5);
        sViewIndices.put(R.id.pageItemCover, 3);
    }

    public PageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a seven-slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIndices));
    }
    private PageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches the two LiveData slots used by setTitle and setSubtitle.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.followButton.setTag(null);
        this.descriptionView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear share the setters' lock, so a bit set after this point waits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> titleData = mTitleData;
        java.lang.String titleDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> subtitleData = mSubtitleData;
        java.lang.String subtitleDataGetValue = null;

        // 0x5 is title 0x1 plus invalidate 0x4. With flags at 0x2 after setSubtitle alone, 0x2 &
        // 0x5 = 0, so the title is neither read nor written.
        if ((dirtyFlags & 0x5L) != 0) {
                if (titleData != null) {
                    // read titleData.getValue()
                    titleDataGetValue = titleData.getValue();
                }
        }
        // 0x6 is subtitle 0x2 plus invalidate 0x4. After invalidateAll the flags are 0x4, so both
        // branches run.
        if ((dirtyFlags & 0x6L) != 0) {
                if (subtitleData != null) {
                    // read subtitleData.getValue()
                    subtitleDataGetValue = subtitleData.getValue();
                }
        }
        // A null LiveData or null value passes null to the text adapter.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.followButton, titleDataGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.countView, subtitleDataGetValue);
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
        // Ids 24 and 29 match what setTitle and setSubtitle report in notifyPropertyChanged.
        // Unknown ids return false and change nothing.
        if (24 == variableId) {
            setTitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (29 == variableId) {
            setSubtitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 and drops any partial bits, since the invalidate bit alone satisfies
            // both masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the first argument to updateLiveDataRegistration in each
                // setter.
                return onChangeTitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleData(androidx.lifecycle.LiveData<java.lang.String> TitleData, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as relevant, and bit 0x1 makes the next pass
            // re-read only the title.
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleData(androidx.lifecycle.LiveData<java.lang.String> SubtitleData, int fieldId) {
        // Follows the same rule as for the title, using bit 0x2 and affecting only the subtitle.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(androidx.lifecycle.LiveData<java.lang.String> Title) {
        // Registering before storing moves the slot-0 observer to the new LiveData, so its later
        // value changes arrive through onFieldChange. Passing null leaves the slot with nothing to
        // observe.
        updateLiveDataRegistration(0, Title);

        this.mTitleData = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable id 24, then schedules a pass that picks up bit 0x1.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(androidx.lifecycle.LiveData<java.lang.String> Subtitle) {
        // Follows the same sequence as setTitle, using slot 1, bit 0x2 and id 29.
        updateLiveDataRegistration(1, Subtitle);

        this.mSubtitleData = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): titleData
        flag 1 (0x2L): subtitleData
        flag 2 (0x4L): null
    flag mapping end*/
}
