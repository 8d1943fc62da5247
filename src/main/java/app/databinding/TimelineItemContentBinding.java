/*
 * Finds the seven children of a timeline row body by id and wraps them, with the root
 * LinearLayout, in one binding; inflate creates the layout and then hands it to bind. The reported
 * notice is an included layout, so bind builds its own nested binding from the found view. A
 * missing child stops construction with an exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.ImageGroupView;
import com.quaranix.messenger.android.views.TimelineHeaderView;

/**
 * View binding of the body of a timeline row (layout view_timeline_item_content): reported notice,
 * header, message, images, previews and divider.
 */
public final class TimelineItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimelineItemReportedInfoBinding reportedInfo;

  @NonNull
  public final TimelineHeaderView header;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final ImageGroupView images;

  @NonNull
  public final RecyclerView previews;

  @NonNull
  public final View divider;

  private TimelineItemContentBinding(@NonNull LinearLayout rootView, @NonNull TimelineItemReportedInfoBinding reportedInfo, @NonNull TimelineHeaderView header, @NonNull TextView messageText, @NonNull TextView showMore, @NonNull ImageGroupView images, @NonNull RecyclerView previews, @NonNull View divider) {
    this.rootView = rootView;
    this.reportedInfo = reportedInfo;
    this.header = header;
    this.messageText = messageText;
    this.showMore = showMore;
    this.images = images;
    this.previews = previews;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent still supplies its layout params;
    // addView attaches it afterwards, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_timeline_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and breaks out of this block on null; the code after the
    // block then reports whichever id was tried last, so only the first missing child is named.
    missingId: {
      id = R.id.reportedInfo;
      View reportedInfo = ViewBindings.findChildViewById(rootView, id);
      if (reportedInfo == null) {
        break missingId;
      }
      // The nested bind throws its own exception if icon or titleText is missing inside the
      // notice, before header and the rest are looked up.
      TimelineItemReportedInfoBinding binding_reportedInfo = TimelineItemReportedInfoBinding.bind(reportedInfo);

      id = R.id.header;
      TimelineHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.images;
      ImageGroupView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.previews;
      RecyclerView previews = ViewBindings.findChildViewById(rootView, id);
      if (previews == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new TimelineItemContentBinding((LinearLayout) rootView, binding_reportedInfo, header, messageText, showMore, images, previews, divider);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
