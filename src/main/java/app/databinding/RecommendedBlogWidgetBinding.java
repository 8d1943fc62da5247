/*
 * Concrete binding for the recommended-blog widget that keeps two text views in step with title
 * and subtitle LiveData. Each setter moves the observer for its slot, sets its own dirty bit and
 * requests a rebind. executeBindings then refreshes only the texts whose bits are set. Bit 0x1
 * marks the title, bit 0x2 the subtitle and bit 0x4 a full invalidation, and local observer slots
 * 0 and 1 match the first two bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("unchecked")
public class RecommendedBlogWidgetBinding extends BlogArticleItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the list is found by id. Slots 1 and 2 are text views located through their binding
        // tags, and slot 0 is the root, which gives an array size of 4.
        viewIdMap.put(R.id.recommendedBlogWidgetRecyclerView, 3);
    }

    /**
     * The value -1 reports pending work until invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1L;

    public RecommendedBlogWidgetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private RecommendedBlogWidgetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 2 reserves observer slots for the title and the subtitle
        // LiveData.
        super(bindingComponent, view, 2, (MaterialTextView) bindings[2], (RecyclerView) bindings[3],
                (MaterialTextView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        subtitleTextView.setTag((Object) null);
        titleTextView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed under the lock, so a change during the pass starts
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<java.lang.String> titleData = this.mTitle;
        java.lang.String subtitleDataD = null;
        LiveData<java.lang.String> subtitleData = this.mSubtitle;

        // The mask 0x5 is the title bit plus the full-invalidation bit. The value is read only in
        // that case and only when the LiveData is not null, and otherwise it is null.
        java.lang.String titleDataD = ((dirtyFlags & 0x5L) != 0) && (titleData != null) ? titleData.getValue() : null;
        // The mask 0x6 is the subtitle bit plus the full-invalidation bit. For example,
        // setSubtitle sets 0x2, so only this branch runs and the title view is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            if (subtitleData != null) {
                subtitleDataD = subtitleData.getValue();
            }
        }
        // A full invalidation (0x4) matches both masks, so the first pass writes both texts.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(titleTextView, titleDataD);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(subtitleTextView, subtitleDataD);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 6 and 31 are the same ids the two setters announce through notifyPropertyChanged.
        // Any other id returns false.
        if (6 == variableId) {
            setTitle((LiveData<String>) variable);
        }
        else if (31 == variableId) {
            setSubtitle((LiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int localFieldId) {
        // The variableId here is the observer slot: 0 for the title LiveData and 1 for the
        // subtitle LiveData.
        switch (variableId) {
            case 0: {
                return onChangeTitleData((LiveData<java.lang.String>) variable, localFieldId);
            }
            case 1: {
                return onChangeSubtitleData((LiveData<java.lang.String>) variable, localFieldId);
            }
        }
        return false;
    }

    /**
     * A value change (fieldId 0) sets the title bit. Returning true makes the base schedule a
     * rebind.
     */
    private boolean onChangeTitleData(LiveData<java.lang.String> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A value change here sets the subtitle bit in the same way.
     */
    private boolean onChangeSubtitleData(LiveData<java.lang.String> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(LiveData<String> title) {
        // Registration happens in the setter, so a new LiveData is observed right away and the
        // previous one stops being observed. A null value only removes the old observer.
        updateLiveDataRegistration(0, title);
        this.mTitle = title;
        synchronized (this) {
            // Setting a new LiveData and a value change on the current one raise the same bit, so
            // both lead to one title refresh.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(LiveData<String> subtitle) {
        // The observer for slot 1 moves to the new subtitle LiveData before the field is replaced.
        updateLiveDataRegistration(1, subtitle);
        this.mSubtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Announces property 31 and then schedules the rebind that applies the subtitle.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
