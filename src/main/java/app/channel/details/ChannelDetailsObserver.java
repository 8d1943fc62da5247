/*
 * Renders values observed for the group channel details screen. The kind chosen at construction
 * decides how each value is applied: 0 sets the toolbar title, and 1 stores the channel, refreshes
 * the menu and fills the name field. Kind 2 fills the info text, and any other kind shows the
 * value as a message. Each instance must observe a source whose values match the cast its kind
 * performs.
 */
package app.channel.details;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.feature.password.ChannelDetailsExtendedViewModel;
import app.model.Channel2;
import app.util.DateUtils;

public final class ChannelDetailsObserver implements Observer {
  // Selects which observed value this instance renders.
  public final int kind;

  public final ChannelGroupDetailsActivity activity;

  public ChannelDetailsObserver(ChannelGroupDetailsActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    ChannelGroupDetailsActivity activity = this.activity;
    switch (kind) {
      case 0:
        String title = (String) value;
        TextView titleView = (TextView) activity.findViewById(R.id.detail_screen_toolbar_title);
        titleView.setText(title);
        return;
      case 1:
        Channel2 channel = (Channel2) value;
        // A null channel is ignored, which leaves the stored channel, the menu and the name field
        // as they were.
        if (channel != null) {
          activity.channel = channel;
          activity.invalidateOptionsMenu();
          ChannelDetailsExtendedViewModel presenter = activity.getPresenter();
          String name = activity.channel.name;
          // The presenter's pending name becomes empty when the name is null, while the input
          // field below still receives the raw, possibly null, name.
          if (name == null) {
            name = "";
          }
          presenter.pendingChannelName = name;
          activity.getBinding().groupNameInput.setText(activity.channel.name);
          TextInputLayout groupNameLayout = activity.getBinding().groupNameLayout;
          String userId = activity.getSharedPrefsStorage().getUserId();
          boolean blank = zh.n_2.isBlank(userId);
          // Only admins of the channel may edit its name.
          boolean isAdmin = false;
          // A blank user id or a missing admins list leaves the field disabled. For example, user
          // "u1" with admins ["u1", "u2"] enables it, and user "u3" does not.
          if (!blank) {
            List<String> admins = channel.admins;
            if (admins == null ? false : admins.contains(userId)) {
              isAdmin = true;
            }
          }
          groupNameLayout.setEnabled(isAdmin);
        }
        return;
      case 2:
        String info = (String) value;
        TextView infoView = activity.getBinding().infoText;
        infoView.setText(info);
        return;
      default:
        String text = (String) value;
        DateUtils.showMessage(activity, text);
        return;
    }
  }
}
