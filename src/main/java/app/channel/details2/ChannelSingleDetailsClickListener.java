package app.channel.details2;

import android.view.View;

import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity;

/**
 * Single click listener that picks its action by kind, so one class can serve several buttons of
 * the details screen.
 */
public final class ChannelSingleDetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final ChannelSingleDetailsActivity activity;

    public ChannelSingleDetailsClickListener(final ChannelSingleDetailsActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
            default:
                // Any kind other than 0 asks to confirm archiving the channel, so unknown kinds fall
                // through to the same action as kind 1.
                activity.confirmLeaveOrArchive(false);
        }
    }
}
