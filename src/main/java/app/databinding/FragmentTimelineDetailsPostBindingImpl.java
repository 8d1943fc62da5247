/*
 * Owns the two included bindings and keeps them in step with itself. onFieldChange routes local
 * slot 0 to the header and slot 1 to the post, setting bit 1 or 2. invalidateAll sets bit 4 and
 * invalidates both children. executeBindings has no expressions of its own: it clears the flags
 * and runs the children's bindings. hasPendingBindings also reports work pending in either child.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public class FragmentTimelineDetailsPostBindingImpl extends FragmentTimelineDetailsPostBinding {

    /**
     * Describes the includes under the root (slot 0): their layout names, the array slots 1 and 2
     * they fill, and their layout resources. The 3 is the total slot count.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"view_timeline_sticky_header", "view_timeline_post"},
                new int[]{1,
                    2},
                new int[]{R.layout.view_timeline_sticky_header,
                    R.layout.view_timeline_post});
    }

    public FragmentTimelineDetailsPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                  View root) {

        // Three slots: the root at 0, the header binding at 1 and the post binding at 2; no id
        // table is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));

    }


    private FragmentTimelineDetailsPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2, one per included binding, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (TimelineStickyHeaderBinding) bindings[1]
                , (TimelinePostBinding2) bindings[2]
        );
        if (this.stickyHeader != null) {
            // Makes this binding the parent of the header, so a rebind the header requests is
            // routed through this binding.
            this.setContainedBinding(stickyHeader);
        }
        if (this.post != null) {
            this.setContainedBinding(post);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The children run after this binding's own flags are cleared, header first, then post.
        executeBindingsOn(stickyHeader);
        executeBindingsOn(post);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child counts, even when this binding's own flags are clear.
        if (stickyHeader.hasPendingBindings()) {
            return true;
        }
        if (post.hasPendingBindings()) {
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
            // Bit 4 marks a full refresh. It replaces any pending bits 1 and 2, which
            // executeBindings would clear without further work anyway.
            mDirtyFlags = 4L;
        }
        // Children are invalidated too, because a refresh of this binding alone would not rewrite
        // their views.
        stickyHeader.invalidateAll();
        post.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStickyHeader((TimelineStickyHeaderBinding) object, fieldId);
            case 1:
                return onChangePost((TimelinePostBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStickyHeader(TimelineStickyHeaderBinding TimelineStickyHeader,
                                         int fieldId) {
        // Only fieldId 0 marks the header dirty (bit 1); other ids return false and leave the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePost(TimelinePostBinding2 TimelinePost, int fieldId) {
        // Same rule for the post, using bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both children, so LiveData variables inside them are observed
        // under the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        stickyHeader.setLifecycleOwner(lifecycleOwner);
        post.setLifecycleOwner(lifecycleOwner);
    }
}
