/*
 * Declares the typed holder for the timeline row layout. It combines up to three data binding
 * includes, passed in by a subclass, with three further child bindings that the constructor looks
 * up by id under the root. bind and inflate obtain the library's binding for the layout and cast
 * it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

/**
 * A data binding class for the view adapter_item_timeline.
 */
@SuppressWarnings( "unused" )
public abstract class TimelineItemBinding extends ViewDataBinding {

    /**
     * Nullable because a row may lack the sticky header or post include; the subclass null-checks
     * them before each use.
     */
    @Nullable public final TimelineStickyHeaderBinding stickyHeader;
    @Nullable public final TimelinePostBinding2 timelinePost;
    @Nullable public final TimelineSocialComponentsBinding socialComponents;

    /** The row's mark-as-read card, body and action row (the includes createItem, content, footer). */
    @NonNull public final TimelineItemCreateItemBinding createItem;
    @NonNull public final TimelineItemContentBinding content;
    @NonNull public final TimelineItemFooterBinding footer;

    /**
     * The third argument goes to ViewDataBinding as the number of observed local fields.
     */
    public TimelineItemBinding(@Nullable final Object bindingComponent,
                               @NonNull final View root,
                               final int fieldIndex,
                               final TimelineStickyHeaderBinding stickyHeader,
                               final TimelinePostBinding2 timelinePost,
                               final TimelineSocialComponentsBinding socialComponents) {
        super(bindingComponent, root, fieldIndex);

        this.stickyHeader = stickyHeader;
        this.timelinePost = timelinePost;
        this.socialComponents = socialComponents;
        // findViewById returns null when the id is absent under root, and that null is what bind
        // receives; each row binding gets its own three child bindings.
        this.createItem = TimelineItemCreateItemBinding.bind(root.findViewById(R.id.createItem));
        this.content = TimelineItemContentBinding.bind(root.findViewById(R.id.content));
        this.footer = TimelineItemFooterBinding.bind(root.findViewById(R.id.footer));
    }

    /**
     * Creates a new instance of the {@link TimelineItemBinding} class using the given view.
     */
    @NonNull
    public static TimelineItemBinding bind( @NonNull View view ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Throws ClassCastException if the layout's registered binding is not a
        // TimelineItemBinding.
        return (TimelineItemBinding) ViewDataBinding.bind( null, view, R.layout.adapter_item_timeline );
    }

    /**
     * Inflates a new instance of the {@link TimelineItemBinding} class using the given
     * {@link LayoutInflater} and parent {@link ViewGroup}.
     */
    @NonNull
    public static TimelineItemBinding inflate( @NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToParent decides whether the inflated root is added to parent.
        return (TimelineItemBinding) ViewDataBinding.inflateInternal( inflater, R.layout.adapter_item_timeline, parent, attachToParent, null );
    }
}
