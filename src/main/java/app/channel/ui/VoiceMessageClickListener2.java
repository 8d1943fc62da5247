/*
 * Click listener that passes the message's attachment to the voice message holder's
 * onPlayPauseClicked. Both kind branches run identical code, so the kind changes nothing.
 */
package app.channel.ui;

import android.view.View;

import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder;
import app.chat.storage.ChannelMessage;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceMessageClickListener2 implements android.view.View.OnClickListener {
    public final int kind;
    public final VoiceMessageViewHolder holder;
    public final ChannelMessage message;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                VoiceMessageViewHolder voiceMessageViewHolder = holder;
                ChannelMessage channelMessage = message;
                // These checks fail at click time, not at construction, if the holder or the
                // message is null.
                Intrinsics.checkNotNullParameter(voiceMessageViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(channelMessage, "$this_apply");
                // The attachment is read from the message when the click happens, so it reflects
                // the field's value at that moment.
                voiceMessageViewHolder.onPlayPauseClicked(channelMessage.attachment);
                break;
            default:
                VoiceMessageViewHolder voiceMessageViewHolder2 = holder;
                ChannelMessage channelMessage2 = message;
                Intrinsics.checkNotNullParameter(voiceMessageViewHolder2, "this$0");
                Intrinsics.checkNotNullParameter(channelMessage2, "$this_apply");
                voiceMessageViewHolder2.onPlayPauseClicked(channelMessage2.attachment);
        }
    }

    public VoiceMessageClickListener2(VoiceMessageViewHolder voiceMessageViewHolder, ChannelMessage channelMessage, int i) {
        this.kind = i;
        this.holder = voiceMessageViewHolder;
        this.message = channelMessage;
    }
}
