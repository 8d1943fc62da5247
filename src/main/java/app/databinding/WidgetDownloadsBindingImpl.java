/*
 * Writes the title and subtitle LiveData values into their text views. Each setter observes its
 * LiveData in its own local slot (0 for title, 1 for subtitle) and sets dirty bit 1 or 2. Later
 * value changes come back through onFieldChange and set the same bits, while invalidateAll sets
 * bit 4. executeBindings snapshots and clears the flags, then rewrites only the views whose bits,
 * or the full-refresh bit, are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WidgetDownloadsBindingImpl extends WidgetDownloadsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id, in slot 3. The title and subtitle views fill
        // slots 1 and 2 without entries in this table.
        sViewsWithIds.put(R.id.downloadsWidgetRecyclerView, 3);
    }

    public long mDirtyFlags = -1L;

    public WidgetDownloadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                      View root) {

        // Four slots: the root card at 0, title at 1, subtitle at 2 and the recycler view at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WidgetDownloadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2, one per observed LiveData, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (RecyclerViewSupportingEmptyState) bindings[3]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[2]
        );

        this.titleView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root so a later lookup for this view returns the same
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so a change arriving mid-bind sets fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> titleLiveData = this.title;
        LiveData<String> subtitleLiveData = this.subtitle;
        String titleGetValue = null;
        String subtitleGetValue = null;

        // Mask 5 is bit 1 (title) plus bit 4 (full refresh). For example, a subtitle-only change
        // leaves flags 2, and 2 & 5 = 0, so the title is neither read nor rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            if (titleLiveData != null) {
                titleGetValue = titleLiveData.getValue();
            }
        }
        // Mask 6 is bit 2 (subtitle) plus bit 4; flags 2 give 2 & 6 = 2, so the subtitle is
        // refreshed.
        if ((dirtyFlags & 0x6L) != 0) {
            if (subtitleLiveData != null) {
                subtitleGetValue = subtitleLiveData.getValue();
            }
        }
        // Writes come after both reads; with no title LiveData set, the view is given null text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleGetValue);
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
        // Id 2 selects the title and id 10 the subtitle, the same ids the setters report through
        // notifyPropertyChanged. Any other id returns false.
        if (2 == variableId) {
            setTitle((LiveData<String>) variable);
        }
        else if (10 == variableId) {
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
            // Assigning 4 drops pending bits 1 and 2 without loss, because 4 & 5 and 4 & 6 are
            // both nonzero, so both views are refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        // Only fieldId 0 marks the title dirty; returning true asks the framework to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData<String> Subtitle, int fieldId) {
        // Same rule for the subtitle, using bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(LiveData<String> Title) {
        // Moves the slot 0 observer from the previous LiveData to this one, so only the current
        // title source can dirty the view.
        updateLiveDataRegistration(0, Title);
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(LiveData<String> Subtitle) {
        // Slot 1 is the subtitle's observer slot, kept apart from the title's so each change marks
        // only its own bit.
        updateLiveDataRegistration(1, Subtitle);
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
