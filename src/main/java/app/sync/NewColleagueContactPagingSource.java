/*
 * Defers one of four side effects as an RxJava Action, chosen by the constructor overload used.
 * Each overload stores a fixed kind along with an owner and an argument, and run casts them back
 * to the types that kind expects. Kind 0 pushes a single channel response to the service's channel
 * updates subject. Kind 1 marks a channel deleted in the channel DAO. Kind 2 republishes a
 * lifecycle event on the STOMP client's lifecycle subject, and kind 3 unsubscribes a topic.
 */
package app.sync;

import android.util.Log;

import com.quaranix.messenger.android.io.model.receive.ChannelResponse;
import com.quaranix.messenger.android.io.network.WebSocketService;

import app.database.dao.AbstractChannelRepository;
import io.reactivex.functions.Action;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.TopicKey;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import app.repository.ChannelsRepository;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class NewColleagueContactPagingSource implements Action {
    public final Object argument;
    public final Object owner;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebSocketService webSocketService = (WebSocketService) this.owner;
                ChannelResponse channelResponse = (ChannelResponse) this.argument;
                Intrinsics.checkNotNullParameter(webSocketService, "this$0");
                Intrinsics.checkNotNullParameter(channelResponse, "$channelResponse");
                // Subscribers of channel updates receive lists, so one response is sent as a list
                // of size one.
                webSocketService.getChannelUpdates().onNext(CollectionsKt.listOf(channelResponse));
                return;
            case 1:
                ChannelsRepository channelsRepository = (ChannelsRepository) this.owner;
                String str = (String) this.argument;
                Intrinsics.checkNotNullParameter(channelsRepository, "this$0");
                Intrinsics.checkNotNullParameter(str, "$channelId");
                AbstractChannelRepository abstractChannelRepository = channelsRepository.getChannelDaoWrapper();
                Objects.requireNonNull(abstractChannelRepository);
                Intrinsics.checkNotNullParameter(str, "channelId");
                // The DAO call runs synchronously on whatever thread executes this Action, so the
                // caller's scheduler decides whether it touches the database off the main thread.
                abstractChannelRepository.getChannelDao().markDeleted(str);
                return;
            case 2:
                StompClient webSocketClient = (StompClient) this.owner;
                LifecycleEvent event = (LifecycleEvent) this.argument;
                Objects.requireNonNull(webSocketClient);
                Log.d("e", "Publish open");
                webSocketClient.getLifecyclePublishSubject().onNext(event);
                return;
            default:
                StompClient webSocketClient2 = (StompClient) this.owner;
                TopicKey topicKey = (TopicKey) this.argument;
                // The unsubscription is sent for this topic key.
                webSocketClient2.unsubscribePath(topicKey).subscribe();
                return;
        }
    }

    /**
     * Each constructor fixes the kind, so the stored owner and argument always match the casts in
     * run.
     */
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

    public NewColleagueContactPagingSource(StompClient webSocketClient, LifecycleEvent event) {
        this.kind = 2;
        this.owner = webSocketClient;
        this.argument = event;
    }

    public NewColleagueContactPagingSource(StompClient webSocketClient, TopicKey topicKey) {
        this.kind = 3;
        this.owner = webSocketClient;
        this.argument = topicKey;
    }
}
