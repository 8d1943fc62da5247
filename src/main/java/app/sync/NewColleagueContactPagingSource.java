package app.sync;

import android.util.Log;

import com.quaranix.messenger.android.io.model.receive.ChannelResponse;
import com.quaranix.messenger.android.io.network.WebSocketService;

import app.database.dao.AbstractChannelRepository;
import app.repository.ChannelsRepository;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * A deferred action with four kinds, each chosen by its constructor. The owner and argument fields
 * are cast according to the kind, so they must always be set together.
 */
public final class NewColleagueContactPagingSource implements vd.a_2 {
    public final Object argument;
    public final Object owner;
    public final int kind;

    @Override // vd.a_2
    public final void run() {
        switch (this.kind) {
            case 0:
                WebSocketService webSocketService = (WebSocketService) this.owner;
                ChannelResponse channelResponse = (ChannelResponse) this.argument;
                int i = WebSocketService.SERVICE_ID;
                Intrinsics.checkNotNullParameter(webSocketService, "this$0");
                Intrinsics.checkNotNullParameter(channelResponse, "$channelResponse");
                // A single channel response is wrapped in a one-element list because the updates
                // stream carries lists.
                webSocketService.getChannelUpdates().d(CollectionsKt.listOf(channelResponse));
                return;
            case 1:
                ChannelsRepository channelsRepository = (ChannelsRepository) this.owner;
                String str = (String) this.argument;
                Intrinsics.checkNotNullParameter(channelsRepository, "this$0");
                Intrinsics.checkNotNullParameter(str, "$channelId");
                AbstractChannelRepository abstractChannelRepository = channelsRepository.channelDaoWrapper;
                Objects.requireNonNull(abstractChannelRepository);
                Intrinsics.checkNotNullParameter(str, "channelId");
                // The deletion runs inside this action, so it happens only when the action is
                // executed or subscribed, not when it is built.
                abstractChannelRepository.channelDao.deleteChannel(str);
                return;
            case 2:
                vk.e_2 webSocketClient = (vk.e_2) this.owner;
                wk.a_2 event = (wk.a_2) this.argument;
                int i2 = vk.e_2.l;
                Objects.requireNonNull(webSocketClient);
                Log.d("e", "Publish open");
                // The event is published to the client's stream only after logging the open.
                webSocketClient.i.f(event);
                return;
            default:
                vk.e_2 webSocketClient2 = (vk.e_2) this.owner;
                vk.f_2 topicKey = (vk.f_2) this.argument;
                int i3 = vk.e_2.l;
                // e() is called on whatever h returns for this topic key.
                webSocketClient2.h(topicKey).e();
                return;
        }
    }

    public NewColleagueContactPagingSource(WebSocketService webSocketService, ChannelResponse channelResponse) {
        this.kind = 0;
        this.owner = webSocketService;
        this.argument = channelResponse;
    }

    public NewColleagueContactPagingSource(ChannelsRepository channelsRepository, String str) {
        this.kind = 1;
        this.owner = channelsRepository;
        this.argument = str;
    }

    public NewColleagueContactPagingSource(vk.e_2 webSocketClient, wk.a_2 event) {
        this.kind = 2;
        this.owner = webSocketClient;
        this.argument = event;
    }

    public NewColleagueContactPagingSource(vk.e_2 webSocketClient, vk.f_2 topicKey) {
        this.kind = 3;
        this.owner = webSocketClient;
        this.argument = topicKey;
    }
}
