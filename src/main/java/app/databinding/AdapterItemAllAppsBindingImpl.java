/*
 * Keeps the all-apps row's name text in step with a LiveData by means of dirty bits: bit 1 marks a
 * new or changed link text and bit 2 marks a full invalidation. setLinkText and the LiveData
 * change callback set bits and request a rebind. executeBindings later takes and clears the bits
 * under the object lock, and it writes the current value into appName only when one of them is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdapterItemAllAppsBindingImpl extends AdapterItemAllAppsBinding {
    /**
     * Maps view ids to slots in the array built by mapBindings. The unlisted slots 0 and 1 are the
     * views found through binding tags, and the constructor clears those tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appContainer, 2);
        sparseIntArray.put(R.id.appIcon, 3);
        sparseIntArray.put(R.id.externalLink, 4);
    }

    public AdapterItemAllAppsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Asks for five slots, 0 to 4, which covers the largest index in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private AdapterItemAllAppsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 2 (appContainer) becomes rootLayout and slot 0 becomes appFrame. The 1 reserves
        // local field id 0 for the link-text LiveData.
        super(dataBindingComponent, view, 1, (ConstraintLayout) objArr[2], (FrameLayout) objArr[0], (ImageView) objArr[3], (TextView) objArr[1], (ImageView) objArr[4]);
        // -1 marks everything dirty, but invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1L;
        this.appFrame.setTag(null);
        this.appName.setTag(null);
        // Storing this binding as the root's tag lets a later lookup on the same view return this
        // instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        LiveData<String> liveData;
        String str;
        // Copying and resetting the flags under the lock means a change that arrives during the
        // update sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        liveData = this.mLinkText;
        str = null;
        // Mask 3 is bit 1 (link text) plus bit 2 (invalidateAll). Example: after invalidateAll, j
        // is 2 and 2 & 3 = 2, so the name is written even when mLinkText is null, which gives null
        // text.
        long j5 = j & 3;
        if (j5 != 0 && liveData != null) {
            str = liveData.getValue();
        }
        if (j5 != 0) {
            TextViewBindingAdapter.setText(this.appName, str);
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
        // 30 is the linkText variable id, and the setter sends the same id to
        // notifyPropertyChanged.
        if (30 == variableId) {
            setLinkText((LiveData<String>) variable);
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
    public boolean onFieldChange(int i4, Object obj, int i6) {
        if (i4 != 0) {
            return false;
        }
        LiveData liveData = (LiveData) obj;
        if (i6 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.databinding.AdapterItemAllAppsBinding
    public void setLinkText(LiveData<String> liveData) {
        // Registering first moves the observer from any previous LiveData at local id 0 to the new
        // one, so only the current source can mark the row dirty.
        updateLiveDataRegistration(0, liveData);
        this.mLinkText = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
}
