package app.createchannel2;

import android.util.Log;

import app.channel.ui.ActionConsumer;

import app.database.dao.AbstractUploadRepository;

import app.model.AttachmentFileUpload;
import app.model.AttachmentUpload;
import app.model.Contact;
import app.model.FileUpload;

// app.sync.SyncManager exists nowhere: type 1's target is the WebSocketConnection it casts to.
/*
import app.sync.SyncManager;
*/

import com.quaranix.messenger.android.io.network.WebSocketConnection;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Single Callable for several deferred jobs; each constructor fixes type to match the target and
 * argument types, so call() can cast them without checks.
 */
public final class CallableTask implements Callable<Object> {
   public final int type;
   public final Object target;
   public final Object argument;

   public CallableTask(AbstractUploadRepository target, String argument) {
      this.type = 3;
      this.target = target;
      this.argument = argument;
   }

   public CallableTask(AbstractUploadRepository target, AttachmentFileUpload argument) {
      this.type = 2;
      this.target = target;
      this.argument = argument;
   }

   public CallableTask(AbstractUploadRepository target, AttachmentUpload argument) {
      this.type = 4;
      this.target = target;
      this.argument = argument;
   }

   public CallableTask(CreateChannelViewModel target, Contact argument) {
      this.type = 0;
      this.target = target;
      this.argument = argument;
   }

   public CallableTask(WebSocketConnection target, String argument) {
      this.type = 1;
      this.target = target;
      this.argument = argument;
   }

   // Types 5 and 6 take the public classes of the STOMP stand-in (stubs/lib/ua/naiksoftware/stomp)
   // for the library's StompClient, its topic key and its connection provider.
   public CallableTask(ua.naiksoftware.stomp.StompClient target, ua.naiksoftware.stomp.TopicKey argument) {
      this.type = 5;
      this.target = target;
      this.argument = argument;
   }

   public CallableTask(ua.naiksoftware.stomp.provider.ConnectionProvider target, String argument) {
      this.type = 6;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      switch (this.type) {
         case 0:
            CreateChannelViewModel viewModel = (CreateChannelViewModel)this.target;
            Contact contact = (Contact)this.argument;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(contact, "$contact");
            viewModel.getState().postValue(new CreateChannelState.CreatingSingleChannel(contact));
            return Unit.INSTANCE;
         case 1:
            // Nothing constructs type 1, and WebSocketConnection keeps its connected flag private, so it
            // throws; the former body stays below as a comment.
            throw new UnsupportedOperationException("WebSocketConnection.connected is not accessible");
            /*
            // Delivery is skipped with only a log line when the socket is not connected; the
            // message is dropped, not queued.
            yk.d_2 connection = (SyncManager)this.target;
            String stompMessage = (String)this.argument;
            int initMarker = SyncManager.INIT_MARKER;
            Intrinsics.checkNotNullParameter(connection, "this$0");
            Intrinsics.checkNotNullParameter(stompMessage, "$stompMessage");
            if (!((WebSocketConnection)connection).connected) {
               uk.a_2.a("Websocket Connection missing for message delivery");
            } else {
               uk.a_2.a("Send STOMP message: " + stompMessage);
               connection.h(stompMessage);
            }

            return Unit.INSTANCE;
            */
         case 2:
            AbstractUploadRepository repository = (AbstractUploadRepository)this.target;
            AttachmentFileUpload fileUpload = (AttachmentFileUpload)this.argument;
            Intrinsics.checkNotNullParameter(repository, "this$0");
            Intrinsics.checkNotNullParameter(fileUpload, "$upload");
            // The file record is written before the attachment record; only the attachment
            // update's result is returned.
            repository.fileUploadDao.upsert(fileUpload.getFileUpload());
            return repository.uploadDao.upsert(fileUpload.getAttachmentUpload());
         case 3:
            AbstractUploadRepository resetRepository = (AbstractUploadRepository)this.target;
            String uploadId = (String)this.argument;
            Intrinsics.checkNotNullParameter(resetRepository, "this$0");
            Intrinsics.checkNotNullParameter(uploadId, "$uploadId");
            // Both records are deleted by the upload id, the key they share; the other fields do
            // not take part in the delete.
            resetRepository.uploadDao.delete(new AttachmentUpload(uploadId, null, ""));
            return resetRepository.fileUploadDao.delete(new FileUpload(uploadId, null, "", null, null, null, 0L, null, com.quaranix.messenger.android.io.model.UploadState.WAITING, false));
         case 4:
            AbstractUploadRepository updateRepository = (AbstractUploadRepository)this.target;
            AttachmentUpload upload = (AttachmentUpload)this.argument;
            Intrinsics.checkNotNullParameter(updateRepository, "this$0");
            Intrinsics.checkNotNullParameter(upload, "$upload");
            return updateRepository.uploadDao.upsert(upload);
         case 5:
            // Nothing constructs type 5; it is StompClient's subscribePath, whose topic map and RxJava calls
            // are library internals, so it throws; the former body stays below as a comment.
            throw new UnsupportedOperationException("StompProtocolAndroid StompClient internal is not accessible");
            /*
            vk.e_2 client = (vk.e_2)this.target;
            vk.f_2 topic = (vk.f_2)this.argument;
            int clientMarker = vk.e_2.l;
            Objects.requireNonNull(client);
            // A fresh id per subscription request; it is stored only when the topic is new.
            String topicId = UUID.randomUUID().toString();
            // The topic map is created lazily on first subscribe; a concurrent map allows access
            // from other threads.
            if (client.b == null) {
               client.b = new ConcurrentHashMap();
            }

            pd.a_2 result;
            // A topic already in the map is not sent again; the caller gets an empty completion
            // instead of a second subscription.
            if (client.b.containsKey(topic)) {
               Log.d("e", "Attempted to subscribe to already-subscribed path!");
               result = ae.d_2.e;
            } else {
               // The topic is recorded before the frame is sent, so a repeat call made meanwhile
               // is treated as a duplicate.
               client.b.put(topic, topicId);
               ArrayList headers = new ArrayList();
               headers.add(new wk.b_2("id", topicId));
               headers.add(new wk.b_2("destination", topic.a));
               // Automatic acknowledgement: the client never acks messages itself.
               headers.add(new wk.b_2("ack", "auto"));
               List<wk.b_2> extraHeaders = topic.b;
               // Extra headers are optional and are added after the standard ones.
               if (extraHeaders != null) {
                  headers.addAll(extraHeaders);
               }

               pd.a_2 sent = client.e(new wk.c_2("SUBSCRIBE", headers, null));
               ActionConsumer errorConsumer = new ActionConsumer(client, topic);
               vd.d_2<Object> emptyConsumer = xd.a_2.d;
               vd.a_2 emptyAction = xd.a_2.c;
               // Only errors are acted on, through the consumer given the client and topic.
               result = sent.c(emptyConsumer, errorConsumer, emptyAction, emptyAction, emptyAction, emptyAction);
            }

            return result;
            */
         default:
            // Nothing constructs type 6; it is AbstractConnectionProvider's send, whose socket and raw send
            // are library internals, so it throws; the former body stays below as a comment.
            throw new UnsupportedOperationException("StompProtocolAndroid AbstractConnectionProvider internal is not accessible");
            /*
            yk.b_2 provider = (yk.b_2)this.target;
            String message = (String)this.argument;
            int providerMarker = yk.b_2.c;
            // Unlike type 1, a missing connection here throws instead of only logging.
            if (provider.f() == null) {
               throw new IllegalStateException("Not connected");
            }

            Log.d("b", "Send STOMP message: " + message);
            provider.h(message);
            return null;
            */
      }
   }
}
