/*
 * Binds the three action labels of a timeline row footer (like, comment and subscribe) to typed
 * fields under their LinearLayout root. inflate creates the layout detached, adds it to the parent
 * when asked, and always finishes through bind, so both paths apply the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaranix.esa.engage.android.R;

/**
 * View binding of the action row of a timeline row (layout view_timeline_item_footer).
 */
public final class TimelineItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView likeAction;

  @NonNull
  public final TextView commentAction;

  @NonNull
  public final TextView subscribeAction;

  private TimelineItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView likeAction, @NonNull TextView commentAction, @NonNull TextView subscribeAction) {
    this.rootView = rootView;
    this.likeAction = likeAction;
    this.commentAction = commentAction;
    this.subscribeAction = subscribeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout params;
    // addView below then attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_timeline_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout order; if commentAction and subscribeAction are both missing, id last
    // holds R.id.commentAction and only that one is named.
    missingId: {
      id = R.id.likeAction;
      TextView likeAction = ViewBindings.findChildViewById(rootView, id);
      if (likeAction == null) {
        break missingId;
      }

      id = R.id.commentAction;
      TextView commentAction = ViewBindings.findChildViewById(rootView, id);
      if (commentAction == null) {
        break missingId;
      }

      id = R.id.subscribeAction;
      TextView subscribeAction = ViewBindings.findChildViewById(rootView, id);
      if (subscribeAction == null) {
        break missingId;
      }

      // The cast holds only when bind is given the footer's LinearLayout root.
      return new TimelineItemFooterBinding((LinearLayout) rootView, likeAction, commentAction, subscribeAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
