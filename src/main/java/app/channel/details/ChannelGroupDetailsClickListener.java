/*
 * Handles clicks on the group channel details screen. Kind 0 closes the activity, kind 1 submits
 * the edited group name, and any other kind enters edit mode.
 */
package app.channel.details;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity;

public final class ChannelGroupDetailsClickListener implements View.OnClickListener {

  // Selects which of the click actions below this instance performs.
  public final int kind;

  public final ChannelGroupDetailsActivity activity;

  public ChannelGroupDetailsClickListener(ChannelGroupDetailsActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ChannelGroupDetailsActivity activity = this.activity;
    switch (kind) {
      case 0:
        activity.finish();
        return;
      case 1:
        activity.submitGroupName();
        return;
      default:
        // Hides the soft keyboard before switching to edit mode.
        View decorView = activity.getWindow().getDecorView();
        // If there is no decor view, the keyboard step is skipped but edit mode is still turned
        // on. The string "input_method" is the input method service name.
        if (decorView != null) {
          ((InputMethodManager) activity.getSystemService("input_method"))
            .hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }

        activity.setEditing(true);
        return;
    }
  }

}
