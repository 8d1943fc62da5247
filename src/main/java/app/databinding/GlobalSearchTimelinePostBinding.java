package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

/**
 * A data binding class for the view adapter_item_global_search_timeline_post.
 */
public abstract class GlobalSearchTimelinePostBinding extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    public GlobalSearchTimelinePostBinding( @Nullable Object bindable,
                                            @NonNull final View root,
                                            final int fieldId,
                                            final TextView primaryText,
                                            final TextView secondaryText,
                                            final TextView tertiaryText) {
        // fieldId is the number of observed fields handed to the base binding.
        super( bindable, root, fieldId );

        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    /**
     * Creates a new instance of the {@link GlobalSearchTimelinePostBinding} class using the given view.
     */
    @NonNull
    public static GlobalSearchTimelinePostBinding bind(@NonNull View view ) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast holds only if the layout binds to a subclass of this type; anything else throws
        // ClassCastException.
        return (GlobalSearchTimelinePostBinding) ViewDataBinding.bind( null, view, R.layout.adapter_item_global_search_timeline_post );
    }

    /**
     * Inflates a new instance of the {@link GlobalSearchTimelinePostBinding} class using the given
     * {@link LayoutInflater} and parent {@link ViewGroup}.
     */
    public static GlobalSearchTimelinePostBinding inflate( LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The component passed is null, the same as in bind.
        return (GlobalSearchTimelinePostBinding) ViewDataBinding.inflateInternal( inflater, R.layout.adapter_item_global_search_timeline_post, parent, attachToParent, null );
    }

    /** The recipient line of the post (the tertiary text). */
    public TextView getSenderRecipient() {
        return tertiaryText;
    }
}
