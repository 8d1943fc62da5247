/*
 * Runnables that update one voice message row's player UI through the holder's messageView. The
 * kind picks the update. Kind 0 shows the current position and the time left, with play visible.
 * Kind 1 swaps to the pause button. Kind 2 zeroes the progress. Any other kind shows the full
 * duration, with play visible and progress at 0.
 */
package app.channel.ui;

import android.view.View;
import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder;
import app.ui3.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceProgressRunnable implements Runnable {
    public final int kind;
    public final VoiceMessageViewHolder holder;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                VoiceMessageViewHolder voiceMessageViewHolder = holder;
                VoiceProgressRunnable.showPausedProgress(voiceMessageViewHolder);
                break;
            case 1:
                VoiceMessageViewHolder voiceMessageViewHolder2 = holder;
                VoiceProgressRunnable.showPauseButton(voiceMessageViewHolder2);
                break;
            case 2:
                VoiceMessageViewHolder voiceMessageViewHolder3 = holder;
                VoiceProgressRunnable.resetProgress(voiceMessageViewHolder3);
                break;
            default:
                VoiceMessageViewHolder voiceMessageViewHolder4 = holder;
                VoiceProgressRunnable.showStoppedState(voiceMessageViewHolder4);
        }

    }

    /**
     * Every branch stores the same holder, so the kind affects only which update run performs.
     */
    public VoiceProgressRunnable(VoiceMessageViewHolder voiceMessageViewHolder, int i) {
        this.kind = i;
        if (i != 1) {
            if (i != 2) {
                this.holder = voiceMessageViewHolder;
            } else {
                this.holder = voiceMessageViewHolder;
            }
        } else {
            this.holder = voiceMessageViewHolder;
        }
    }

    private static final void showPausedProgress(VoiceMessageViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "this$0");
        // Progress is set from the player's current position, so the bar's max must use the same
        // units as the duration for the bar to line up.
        baseViewHolder.messageView.getAudioProgress().setProgress(baseViewHolder.messageView.getMediaPlayer().getCurrentPosition());
        // The label shows the time left, for example duration 30000 minus position 12000 passes
        // 18000 to formatDuration.
        baseViewHolder.messageView.getMessageData().setText(ViewExtensionsKt.formatDuration(baseViewHolder.messageView.getMediaPlayer().getDuration() - baseViewHolder.messageView.getMediaPlayer().getCurrentPosition()));
        baseViewHolder.messageView.getPauseButton().setVisibility(View.GONE);
        baseViewHolder.messageView.getPlayButton().setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showPausedProgress, this and the next two helpers do not check the holder for null,
     * so a null holder fails with NullPointerException.
     */
    private static final void showPauseButton(VoiceMessageViewHolder baseViewHolder) {
        baseViewHolder.messageView.getPlayButton().setVisibility(View.GONE);
        baseViewHolder.messageView.getPauseButton().setVisibility(View.VISIBLE);
    }

    private static final void resetProgress(VoiceMessageViewHolder baseViewHolder) {
        baseViewHolder.messageView.getAudioProgress().setProgress(0);
    }

    /**
     * Restores the idle look: the full duration label, the play button and an empty progress bar.
     */
    private static final void showStoppedState(VoiceMessageViewHolder baseViewHolder) {
        baseViewHolder.messageView.getMessageData().setText(ViewExtensionsKt.formatDuration(baseViewHolder.messageView.getMediaPlayer().getDuration()));
        baseViewHolder.messageView.getPlayButton().setVisibility(View.VISIBLE);
        baseViewHolder.messageView.getPauseButton().setVisibility(View.GONE);
        baseViewHolder.messageView.getAudioProgress().setProgress(0);
    }
}
