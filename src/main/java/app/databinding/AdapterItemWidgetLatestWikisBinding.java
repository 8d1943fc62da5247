/*
 * Binds two LiveData strings, a title and a subtitle, to the two text views of the latest-wikis
 * widget card. Each setter registers its LiveData under a local field slot, sets its dirty bit and
 * requests a rebind. Value changes of a registered LiveData come back through onFieldChange and
 * set the same bit. executeBindings later takes and clears the bits and writes only the texts
 * whose bits are set. The recycler view is looked up by id but is not bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the latest-wikis widget (layout adapter_item_widget_latest_wikis). Dirty bits: 1 title data changed, 2 subtitle data changed, 4 invalidate all. Masks combine them,
 * e.g. 5 means title or everything.
 */
public class AdapterItemWidgetLatestWikisBinding extends LatestWikiWidgetBinding {
    /**
     * Maps the recycler view's id to slot 3 of the array that mapBindings fills, which the private
     * constructor then reads back.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending changes as a bit mask; it is read and written only under this object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.latestWikisWidgetRecyclerView, 3);
    }

    public AdapterItemWidgetLatestWikisBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Looks up the layout's 4 views (slots 0 to 3) once and hands them to the private
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views of the layout, looked up once.
    private AdapterItemWidgetLatestWikisBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the number of LiveData slots: 0 for the title and 1 for the subtitle, which
        // onFieldChange tells apart.
        super(bindingComponent, view, 2, (RecyclerViewSupportingEmptyState) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        // All bits are set until invalidateAll below narrows them to 4, the bit that rebinds both
        // texts.
        this.mDirtyFlags = -1L;
        this.subtitle.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.title.setTag(null);
        // Lets a later bind call on the root view find this binding again.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String subtitle = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The bits are taken and cleared under the lock, so a change that arrives during
            // binding sets a fresh bit for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        LiveData<String> titleLiveData = this.mTitleData;
        LiveData<String> subtitleLiveData = this.mSubtitleData;
        // Mask 5 is the title bit or invalidate-all. After setTitleData alone the flags are 1, so
        // 1 & 5 = 1 and the title is read, while 1 & 6 = 0 leaves the subtitle untouched. A null
        // LiveData binds null text.
        String title = (5 & dirtyFlags) != 0 ? titleLiveData != null ? titleLiveData.getValue() : null : null;
        if ((dirtyFlags & 6) != 0 && subtitleLiveData != null) {
            subtitle = subtitleLiveData.getValue();
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitle);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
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
        // 4 and 10 are the same variable ids the setters pass to notifyPropertyChanged; any other
        // id returns false, so the caller knows this layout has no such variable.
        if (4 == variableId) {
            setSubtitleData((LiveData<String>) variable);
        }
        else if (10 == variableId) {
            setTitleData((LiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because bit 4 alone already selects both texts
            // through masks 5 and 6.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration: 0 for the title, 1
        // for the subtitle.
        if (localFieldId == 0) {
            return onChangeTitleData((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeSubtitleData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSubtitleData(LiveData<String> liveData, int fieldId) {
        // Only field id 0, a new value of the LiveData itself, marks the text dirty; other ids
        // return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTitleData(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.databinding.LatestWikiWidgetBinding
    public void setSubtitleData(LiveData<String> liveData) {
        // The new LiveData is registered in slot 1 first, replacing what was observed there, so
        // its later value changes reach onFieldChange.
        updateLiveDataRegistration(1, liveData);
        this.mSubtitleData = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override // app.databinding.LatestWikiWidgetBinding
    public void setTitleData(LiveData<String> liveData) {
        // Same order as setSubtitleData, with slot 0, bit 1 and variable id 10.
        updateLiveDataRegistration(0, liveData);
        this.mTitleData = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
}
