/*
 * Builds the timeline row binding from its included layouts and passes the binding lifecycle on to
 * them. The constructor maps the root, the flexbox and up to three includes, links each present
 * include to this binding and then invalidates everything. Later calls to executeBindings,
 * setLifecycleOwner, hasPendingBindings and invalidateAll are forwarded to each include that is
 * present. The row binds no variables of its own, so its dirty flags only track whether a pass is
 * pending. The sticky header and post are null-checked throughout, while socialComponents is used
 * directly and must be non-null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quaranix.esa.engage.android.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A data binding class for the view adapter_item_timeline.
 */

@SuppressWarnings( "unused" )
public class TimelineContentBinding extends TimelineItemBinding {

    /**
     * Five slots. Slot 1, the flexbox, holds the includes in slots 2 to 4: sticky header, post,
     * then social components; the row's layout has only the social components, so the other two stay null.
     */
    public static final IncludedLayouts includes;

    static {
        // Five slots, matching the array size passed to mapBindings below.
        includes = new IncludedLayouts( 5 );
        includes.setIncludes( 1, new String[] {"view_timeline_sticky_header", "view_timeline_post", "view_timeline_social_components"}, new int[] { 2, 3, 4 }, new int[] { R.layout.view_timeline_sticky_header, R.layout.view_timeline_post, R.layout.view_timeline_social_components });
    }

    /**
     * Bit 0x1 is the sticky header, 0x2 social components, 0x4 the post and 0x8 a full
     * invalidation; all bits are set until invalidateAll replaces them.
     */
    public long mDirtyFlags = -1L;

    public TimelineContentBinding( @Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root ) {
        // No id map: each view is found through its binding tag or as an include.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 5, includes, null ) );
    }

    private TimelineContentBinding( final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings ) {
        // 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange.
        super( bindingComponent, root, 3, (TimelineStickyHeaderBinding) bindings[2], (TimelinePostBinding2) bindings[3], (TimelineSocialComponentsBinding) bindings[4] );
        ( (ConstraintLayout) bindings[0] ).setTag( null );
        ( (FlexboxLayout) bindings[1] ).setTag( null );
        // Links each included binding back to this containing binding.
        ViewDataBinding stickyHeaderBinding = this.stickyHeader;
        if( stickyHeaderBinding != null )
        {
            // A contained binding routes its rebind requests through this one, so a change in an
            // include schedules the whole row.
            setContainedBinding(stickyHeaderBinding);
        }
        ViewDataBinding timelinePostBinding = this.timelinePost;
        if( timelinePostBinding != null )
        {
            setContainedBinding(timelinePostBinding);
        }
        ViewDataBinding socialComponentsBinding = this.socialComponents;
        if( socialComponentsBinding != null )
        {
            setContainedBinding(socialComponentsBinding);
        }
        root.setTag( R.id.dataBinding, this );

        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized( this )
        {
            // Clears the flags before delegating; the bits are not read, because each include
            // keeps its own dirty state.
            mDirtyFlags = 0L;
        }
        // Runs the pending bindings of the included layouts.
        if (stickyHeader != null) executeBindingsOn(stickyHeader);
        if (timelinePost != null) executeBindingsOn(timelinePost);
        // Not null-checked, unlike the two includes above; a null socialComponents throws a
        // NullPointerException here.
        executeBindingsOn(socialComponents);
    }

    @Override
    public void setLifecycleOwner( LifecycleOwner lifecycleOwner )
    {
        // Passes the owner on, so LiveData observers in the includes follow the same lifecycle as
        // this row.
        super.setLifecycleOwner( lifecycleOwner );
        if (stickyHeader != null) stickyHeader.setLifecycleOwner( lifecycleOwner );
        if (timelinePost != null) timelinePost.setLifecycleOwner( lifecycleOwner );
        socialComponents.setLifecycleOwner( lifecycleOwner );
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized( this )
        {
            // True when this row or any present include still has work queued.
            if( mDirtyFlags != 0L )
            {
                return true;
            }
        }
        if( stickyHeader != null && stickyHeader.hasPendingBindings() )
        {
            return true;
        }
        if( timelinePost != null && timelinePost.hasPendingBindings() )
        {
            return true;
        }
        if( socialComponents.hasPendingBindings() )
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId )
    {
        // Local field 0 is the sticky header, 1 the social components and 2 the post; the post
        // sets bit 0x4, so bit order follows the field id.
        switch( localFieldId )
        {
            case 0 :
                return onChangeStickyHeader( (TimelineStickyHeaderBinding) object, fieldId );
            case 1 :
                return onChangeSocialComponents( (TimelineSocialComponentsBinding) object, fieldId );
            case 2 :
                return onChangeTimelinePost( (TimelinePostBinding2) object, fieldId );
        }
        return false;
    }

    // A field id of 0 stands for a change of all properties.
    private boolean onChangeStickyHeader( TimelineStickyHeaderBinding stickyHeader, int fieldId )
    {
        if( fieldId == 0 )
        {
            synchronized( this )
            {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSocialComponents( TimelineSocialComponentsBinding socialComponents, int fieldId )
    {
        if( fieldId == 0 )
        {
            synchronized( this )
            {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelinePost( TimelinePostBinding2 timelinePost, int fieldId )
    {
        if( fieldId == 0 )
        {
            synchronized( this )
            {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized( this )
        {
            // Replaces all bits with 0x8, then invalidates each include so it rebinds fully too,
            // before a single rebind request is made.
            mDirtyFlags = 8L;
        }
        if (stickyHeader != null) stickyHeader.invalidateAll();
        if (timelinePost != null) timelinePost.invalidateAll();
        socialComponents.invalidateAll();
        requestRebind();
    }
}
