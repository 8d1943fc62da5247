/*
 * Wires a comment row layout to two nested bindings, an avatar include and a reported-under-review
 * banner include, and keeps them in step. The public constructor maps the inflated view tree into
 * an 11-slot array using the static include and id tables. The private constructor casts those
 * slots into the base class fields, registers both includes as children and schedules the first
 * bind. A change reported by either include sets its own bit in mDirtyFlags. executeBindings
 * clears the bits and does nothing beyond running the two child bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.BR;
import com.quaranix.esa.engage.android.R;

public class CommentItemBinding2 extends CommentItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 equals the slot count later passed to mapBindings, since both index the same
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 1, a ConstraintLayout inside the row, holds the banner include, which is bound into
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_timeline_reported_under_review"},
            new int[] {3},
            new int[] {com.quaranix.esa.engage.android.R.layout.view_timeline_reported_under_review});
        // Slot 0, the root ConstraintLayout, holds the avatar include, which is bound into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_avatar"},
            new int[] {2},
            new int[] {com.quaranix.esa.engage.android.R.layout.view_avatar});
        // Views with plain ids take slots 4 to 10, and the private constructor reads each slot
        // back by these numbers, so a slot moved here must move there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quaranix.esa.engage.android.R.id.commentAttachmentsList, 7);
        sViewsWithIds.put(com.quaranix.esa.engage.android.R.id.commentItemAuthor, 4);
        sViewsWithIds.put(com.quaranix.esa.engage.android.R.id.commentItemText, 6);
        sViewsWithIds.put(com.quaranix.esa.engage.android.R.id.commentWhen, 8);
        sViewsWithIds.put(com.quaranix.esa.engage.android.R.id.commentLike, 9);
        sViewsWithIds.put(com.quaranix.esa.engage.android.R.id.likeCount, 10);
        sViewsWithIds.put(com.quaranix.esa.engage.android.R.id.deleteButton, 5);
    }

    public CommentItemBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 covers the two includes, which onFieldChange knows as ids 0 and
        // 1.
        super(bindingComponent, root, 2,
            (RecyclerView) bindings[7],
            (ViewAvatarBinding) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[9],
            (TextView) bindings[6],
            (TextView) bindings[8],
            (ImageButton) bindings[5],
            (TextView) bindings[10],
            (ReportedUnderReviewBinding) bindings[3]);
        // Registering each include as a contained binding routes its change notifications back
        // through onFieldChange.
        setContainedBinding(this.authorInfo);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setContainedBinding(this.reportedBanner);
        // Storing the binding on the root under the dataBinding tag key lets later lookups on the
        // same view return this instance instead of binding again.
        root.setTag(R.id.dataBinding, this);
        // By now the field initializer has set every flag bit, and this call narrows them to the
        // invalidate-all bit 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops any pending include bits, because both
                // children are invalidated directly on the next lines.
                mDirtyFlags = 4L;
        }
        authorInfo.invalidateAll();
        reportedBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag read is locked; the children are queried after the lock is released, and
        // any one pending source makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (authorInfo.hasPendingBindings()) {
            return true;
        }
        if (reportedBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.NonNull LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner as this row, so their lifecycle-aware observers follow
        // it too.
        super.setLifecycleOwner(lifecycleOwner);
        this.authorInfo.setLifecycleOwner(lifecycleOwner);
        this.reportedBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAuthorInfo((ViewAvatarBinding) object, fieldId);
            case 1 :
                return onChangeReportedBanner((ReportedUnderReviewBinding) object, fieldId);
        }
        // Any local field id other than 0 or 1 is not tracked here and reports no change.
        return false;
    }
    private boolean onChangeAuthorInfo(ViewAvatarBinding AuthorInfo, int fieldId) {
        // Only whole-object notifications mark the include dirty; for example, one from the avatar
        // turns flags 0x0 into 0x1, and one from the banner then makes them 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportedBanner(ReportedUnderReviewBinding ReportedBanner, int fieldId) {
        // Same rule as for the avatar include, but marking bit 1 (0x2).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during their bindings
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(authorInfo);
        executeBindingsOn(reportedBanner);
    }
    /**
     * Starts with every bit set, which the constructor's invalidateAll call replaces with 0x4
     * before any bind runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authorInfo
        flag 1 (0x2L): reportedBanner
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
