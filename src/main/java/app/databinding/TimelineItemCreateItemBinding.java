/*
 * Wraps the card and its FrameLayout root; inflate creates the layout without attaching, adds it
 * to the parent when asked, and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaranix.esa.engage.android.R;

/**
 * View binding of the mark-as-read card of a timeline row (layout view_timeline_item_create_item).
 */
public final class TimelineItemCreateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  private TimelineItemCreateItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemCreateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_timeline_item_create_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemCreateItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single child the labelled block has one exit: a missing cardView breaks out and the
    // exception names R.id.cardView.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // bind expects the layout's root, the FrameLayout holding the card, since the card is
      // searched among its children and the root is cast.
      return new TimelineItemCreateItemBinding((FrameLayout) rootView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
