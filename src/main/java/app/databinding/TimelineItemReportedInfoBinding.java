/*
 * Wraps the icon and title of a timeline row's reported notice under their LinearLayout root and
 * keeps the title LiveData set on it. The row body binding also calls bind on its included view,
 * so a missing icon or title there fails the whole row's bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaranix.esa.engage.android.R;

/**
 * View binding of the reported notice of a timeline row (layout view_timeline_item_reported_info);
 * its title is set as a (translated) LiveData.
 */
public final class TimelineItemReportedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setTitle is called; getTitle returns whatever was last passed in, including null.
   */
  @Nullable
  private androidx.lifecycle.LiveData<String> title;

  private TimelineItemReportedInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemReportedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_timeline_item_reported_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemReportedInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon is checked before titleText, so when both are missing the exception names icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TimelineItemReportedInfoBinding((LinearLayout) rootView, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  public androidx.lifecycle.LiveData<String> getTitle() {
    return title;
  }

  /** Shows the current value of the title; a null title leaves the text empty. */
  public void setTitle(@Nullable androidx.lifecycle.LiveData<String> title) {
    // The LiveData is stored but not observed here: the text comes from its value at this moment,
    // so a later change reaches the view only through another setTitle call. A LiveData with no
    // value yet also gives null, which empties the text.
    this.title = title;
    titleText.setText(title != null ? title.getValue() : null);
  }
}
