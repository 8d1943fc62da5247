/*
 * Binding for the timeline post layout, which has no variables and one included layout. The
 * constructor maps seven views by id and the included under-review layout into a nine-slot array,
 * passes them to the parent, and links the include as a contained binding. The flags only track a
 * change in that include (bit 1) and invalidateAll (bit 2). executeBindings clears them and runs
 * the include's bindings, and setLifecycleOwner passes the owner on to the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.ImageGroupView;
import com.quaranix.messenger.android.views.TimelineHeaderView;
import com.google.android.flexbox.FlexboxLayout;

public class TimelinePostBindingImpl extends TimelinePostBinding2 {

    /**
     * The root (slot 0) carries one include, placed at slot 1; the array has 9 slots in all.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"view_timeline_reported_under_review"},
                new int[]{1},
                new int[]{R.layout.view_timeline_reported_under_review});
        // Id-mapped views fill slots 2 to 8. For example, R.id.imageGroupView lands in slot 8,
        // which the constructor casts to ImageGroupView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timelineHeader, 2);
        sViewsWithIds.put(R.id.timeLineItemDataLayout, 3);
        sViewsWithIds.put(R.id.flexboxLayout, 4);
        sViewsWithIds.put(R.id.timelineItemText, 5);
        sViewsWithIds.put(R.id.timelineItemTextReadMore, 6);
        sViewsWithIds.put(R.id.timelineItemDocumentsAndLinkPreviews, 7);
        sViewsWithIds.put(R.id.imageGroupView, 8);
    }

    public long mDirtyFlags = -1L;

    public TimelinePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TimelinePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 for the include, matching case 0 in onFieldChange. Slot 4 is passed
        // as the first view argument, cast to FlexboxLayout.
        super(bindingComponent, root, 1
                , (FlexboxLayout) bindings[4]
                , (ImageGroupView) bindings[8]
                , (ConstraintLayout) bindings[3]
                , (TimelineHeaderView) bindings[2]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (ReportedUnderReviewBinding) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.reportedUnderReview != null) {
            // Makes this binding the include's parent, so a rebind the include requests is routed
            // through this binding.
            this.setContainedBinding(reportedUnderReview);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs after this binding's flags are cleared, so the include's pending work is still
        // handled on the same pass.
        executeBindingsOn(reportedUnderReview);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts, even when this binding's own flags are clear.
        if (reportedUnderReview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh. The include is invalidated too, since this binding
            // writes nothing to its views itself.
            mDirtyFlags = 2L;
        }
        reportedUnderReview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReportedUnderReview((ReportedUnderReviewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReportedUnderReview(ReportedUnderReviewBinding ReportedUnderReview,
                                                int fieldId) {
        // Only fieldId 0 marks the include dirty (bit 1); other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so LiveData in the include is observed under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        reportedUnderReview.setLifecycleOwner(lifecycleOwner);
    }
}
