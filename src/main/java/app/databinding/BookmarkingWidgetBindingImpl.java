/*
 * Binds the bookmarking widget's title and footer texts to two LiveData sources through three
 * dirty bits: 1 for the title (local field 0), 2 for the footer (local field 1) and 4 for
 * invalidateAll. The setters and the LiveData change callbacks set their bit and request a rebind.
 * executeBindings then updates only the text views whose own bit, or the invalidate bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookmarkingWidgetBindingImpl extends BookmarkingWidgetBinding {
    /**
     * Only the recycler is found by id, in slot 3. Slots 0 to 2 (card root, title, footer) come
     * from binding tags, which the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bookmarkingWidgetRecyclerView, 3);
    }

    public BookmarkingWidgetBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private BookmarkingWidgetBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 reserves local field ids 0 and 1 for the title and footer LiveData registrations.
        super(dataBindingComponent, view, 2, (TextView) objArr[1], (RecyclerViewSupportingEmptyState) objArr[3], (MaterialTextView) objArr[2]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        ((CardView) objArr[0]).setTag(null);
        this.footerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        LiveData<String> liveData;
        LiveData<String> liveData2;
        String str;
        String str2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        liveData = this.mTitleText;
        liveData2 = this.mFooterText;
        // Mask 5 is title plus invalidate, and mask 6 is footer plus invalidate. Example:
        // setFooterText alone gives j = 2, so 2 & 5 = 0 leaves the title untouched and 2 & 6 = 2
        // rewrites the footer.
        long j5 = j & 5;
        str = null;
        // A null LiveData whose bit is set gives null text; the update is not skipped.
        if (j5 == 0 || liveData == null) {
            str2 = null;
        } else {
            str2 = liveData.getValue();
        }
        long j6 = j & 6;
        if (j6 != 0 && liveData2 != null) {
            str = liveData2.getValue();
        }
        if (j5 != 0) {
            TextViewBindingAdapter.setText(this.titleView, str2);
        }
        if (j6 != 0) {
            TextViewBindingAdapter.setText(this.footerView, str);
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
        // Ids 8 and 1 route to the footer and title setters, and each setter sends its own id to
        // notifyPropertyChanged.
        if (8 == variableId) {
            setFooterText((LiveData<String>) variable);
        }
        else if (1 == variableId) {
            setTitleText((LiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i4, Object obj, int i6) {
        // Local field 0 is the title LiveData and 1 is the footer, matching the ids passed to
        // updateLiveDataRegistration. A nonzero i6 is ignored.
        if (i4 == 0) {
            LiveData liveData = (LiveData) obj;
            if (i6 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (i4 != 1) {
            return false;
        }
        LiveData liveData2 = (LiveData) obj;
        if (i6 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // app.databinding.BookmarkingWidgetBinding
    public void setFooterText(LiveData<String> liveData) {
        // Local id 1 has to match the onFieldChange branch that sets bit 2. Registering before
        // storing moves the observer to the new source.
        updateLiveDataRegistration(1, liveData);
        this.mFooterText = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override // app.databinding.BookmarkingWidgetBinding
    public void setTitleText(LiveData<String> liveData) {
        updateLiveDataRegistration(0, liveData);
        this.mTitleText = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
