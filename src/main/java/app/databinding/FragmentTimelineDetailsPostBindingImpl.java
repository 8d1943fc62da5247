package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

/**
 * Binding that holds two includes, the sticky header and the post, and forwards refreshes and
 * lifecycle to both.
 */
public class FragmentTimelineDetailsPostBindingImpl extends FragmentTimelineDetailsPostBinding {

    public static final ViewDataBinding.e_2 sIncludes;
    public long mDirtyFlags = -1L;

    static {
        // Three slots: 0 is the root, 1 the sticky header, 2 the post.
        sIncludes = new ViewDataBinding.e_2(3);
        sIncludes.a(0,
                new String[]{"view_timeline_sticky_header", "view_timeline_post"},
                new int[]{1,
                    2},
                new int[]{R.layout.view_timeline_sticky_header,
                    R.layout.view_timeline_post});
    }

    public FragmentTimelineDetailsPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                  View root) {

        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null);
        super(bindingComponent, root, 2
                , (TimelineStickyHeaderBinding) bindings[1]
                , (TimelinePostBinding2) bindings[2]
        );
        // Null checks allow a layout variant without the include; parent k links child changes
        // back here.
        if (this.stickyHeader != null) {
            this.setContainedBinding(stickyHeader);
        }
        if (this.post != null) {
            this.setContainedBinding(post);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public void e() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        stickyHeader.f();
        post.f();
    }

    @Override
    public boolean h() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (stickyHeader.h()) {
            return true;
        }
        if (post.h()) {
            return true;
        }
        return false;
    }

    @Override
    public void j() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit; bits 1 and 2 track the header and the post.
            mDirtyFlags = 4L;
        }
        // Includes are invalidated too so the whole tree binds on the next frame.
        stickyHeader.j();
        post.j();
        requestRebind();
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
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
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePost(TimelinePostBinding2 TimelinePost, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void r(androidx.lifecycle.w_2 lifecycleOwner) {
        super.r(lifecycleOwner);
        stickyHeader.r(lifecycleOwner);
        post.r(lifecycleOwner);
    }
}
