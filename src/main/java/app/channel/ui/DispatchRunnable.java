/*
 * Runnable that holds one deferred action chosen by id, with its two inputs kept in first and
 * second. Each constructor overload fixes the id and the types both inputs must have, and run()
 * casts them back and performs that action. The actions load an attachment preview with Glide into
 * a message view holder, refresh a voice message's progress and remaining time, show an onboarding
 * toast, copy a LiveData value into a MediatorLiveData, set an attachment drawable, invoke a block
 * on a view, finish a JobService job, and hand an event to its handler. Runnables built with id 8
 * or 9 throw UnsupportedOperationException when run.
 */
package app.channel.ui;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PreviewUrlBuilder;
import com.quaranix.messenger.android.di.application.AppRequestOptions;
import app.image.AvatarImageLoader;
import app.paging.BaseViewHolder;
import app.ui3.AttachmentMessageView;
import app.ui3.AudioMessageBubble;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ui3.ViewExtensionsKt;
import app.util.DateUtils;

import com.quaranix.messenger.android.feature.channel.AttachmentWithPreviewMessageViewHolder;
import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder;
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;


/*
import inject.DelegateHolder;
*/
import com.google.firebase.inject.Provider;

/*
import components.Constants;
import components.DelegateFactory;
import components.ProviderCollector;
import components.Sentinel;
*/

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.ViewTarget;

import kotlin.text.StringsKt;

public final class DispatchRunnable implements Runnable {
  /**
   * Selects the branch in run(). Only the constructors set it, to a value from 0 to 10.
   */
  public final int id;
  /**
   * Inputs of the chosen branch. Their runtime types must match the casts in that branch, or run()
   * throws ClassCastException.
   */
  public final Object first;
  public final Object second;

  @Override
  public final void run() {
      MutableLiveData mld;
      LiveData source;
    int id = this.id;
    // Holds View.VISIBLE (0), which case 0 uses for the attachment info row.
    int visibleValue = 0;
    switch (id) {
      case 0:
        AttachmentWithPreviewMessageViewHolder attachmentWithPreviewMessageViewHolder = (AttachmentWithPreviewMessageViewHolder) this.first;
        Attachment attachment = (Attachment) this.second;
        int zero = AttachmentWithPreviewMessageViewHolder.ZERO;
        Intrinsics.checkNotNullParameter(attachmentWithPreviewMessageViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(attachment, "$attachment");
        // The loader, placeholder and URL formatter must be non-null. requireNonNull and the
        // Intrinsics checks throw before any request starts.
        AvatarImageLoader imageLoader = attachmentWithPreviewMessageViewHolder.getImageLoader();
        Drawable placeHolder = attachmentWithPreviewMessageViewHolder.view.getPlaceHolder();
        Objects.requireNonNull(imageLoader);
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        Intrinsics.checkNotNullParameter(placeHolder, "placeHolderDrawable");
        com.bumptech.glide.RequestManager requestManager = imageLoader.glide;
        String str = attachment.getLocalUri();
        boolean cornerEnabled = true;
        String url;
        // A non-blank local URI is used only for image MIME types. Otherwise, or when the URI is
        // null or blank, a preview URL is built from the download URL, the original MIME type and
        // "L".
        if (!(str == null || StringsKt.isBlank(str)) && ViewExtensionsKt.isImageMimeType(attachment.getOriginalMimeType())) {
          url = attachment.getLocalUri();
        } else {
          PreviewUrlBuilder previewUrlBuilder = imageLoader.attachmentsImageUrlFormatter;
          Objects.requireNonNull(previewUrlBuilder);
          Intrinsics.checkNotNullParameter(attachment, "attachment");
          url = previewUrlBuilder.buildPreviewUrl(attachment.getDownloadUrl(), attachment.getOriginalMimeType(), "L");
        }
        // The Glide request uses automatic disk caching and shows the view's placeholder drawable
        // until the image arrives.
        com.bumptech.glide.RequestBuilder load = ((com.bumptech.glide.RequestBuilder) requestManager.load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).apply(new RequestOptions().placeholder(placeHolder));
        Intrinsics.checkNotNullExpressionValue(load, "glide.load(\n      if (at\u2026der(placeHolderDrawable))");
        // Rounded corners are enabled only for GIFs and images; other files get
        // createCornerTransformation(false). Animation is turned off, ImagePreviewLoadingListener
        // observes the outcome, and the target is the attachment image view.
        ViewTarget into = ((com.bumptech.glide.RequestBuilder) load.apply(AppRequestOptions.bitmapTransformOf(attachmentWithPreviewMessageViewHolder.view.createCornerTransformation(!attachment.isGif() && !attachment.isImage() ? false : cornerEnabled))).dontAnimate()).listener(new ImagePreviewLoadingListener(attachmentWithPreviewMessageViewHolder, attachment)).into(attachmentWithPreviewMessageViewHolder.view.getAttachmentImage());
        Intrinsics.checkNotNullExpressionValue(into, "imageLoader.loadPreview(\u2026nto(view.attachmentImage)");
        attachmentWithPreviewMessageViewHolder.setImageTarget(into);
        attachmentWithPreviewMessageViewHolder.view.getGifPlayButton().setVisibility(attachment.isGif() ? 0 : 8);
        attachmentWithPreviewMessageViewHolder.view.getAttachmentInfo().setVisibility((attachment.isGif() || attachment.isImage()) ? 8 : visibleValue);
        return;
      case 1:
          // Sets the bar to the position held in the IntRef, then shows the time left as duration
          // minus current position. For example, a duration of 30000 and a position of 12000 pass
          // 18000 to formatDuration.
          BaseViewHolder baseViewHolder = (VoiceMessageViewHolder) this.first;
        IntRef intRef = (IntRef) this.second;
        ((AudioMessageBubble) baseViewHolder.view).getAudioProgress().setProgress(intRef.element);
        ((AudioMessageBubble) baseViewHolder.view).getMessageData()
            .setText(ViewExtensionsKt.formatDuration(((AudioMessageBubble) baseViewHolder.view).getMediaPlayer().getDuration()
            - ((AudioMessageBubble) baseViewHolder.view).getMediaPlayer().getCurrentPosition()));
        return;
      case 2:
        Integer num = (Integer) this.first;
        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.second;
        Intrinsics.checkNotNullParameter(onBoardingActivity, "this$0");
        // A resource id of 0 means there is no message, so no toast is shown. A null id passes
        // this test and then fails the not-null check below.
        if (num != null && num.intValue() == 0) {
          return;
        }
        Intrinsics.checkNotNullExpressionValue(num, "textResource");
        app.util.DateUtilsKt.showActivityToast(onBoardingActivity, num);
        return;
      case 3:
          // Copies the source's current value into the mediator. LiveData.setValue must run on the
          // main thread, so this runnable has to run there.
          mld = (MediatorLiveData) this.first;
          source = (LiveData) this.second;
        Intrinsics.checkNotNullParameter(mld, "$mld");
        Intrinsics.checkNotNullParameter(source, "$source");
        mld.setValue(source.getValue());
        return;
      case 4:
        AttachmentMessageView attachmentMessageView = (AttachmentMessageView) this.first;
        Drawable drawable = (Drawable) this.second;
        int defaultIndex = AttachmentMessageView.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(attachmentMessageView, "this$0");
        attachmentMessageView.getAttachmentImage().setImageDrawable(drawable);
        return;
      case 5:
        Function1 function1 = (Function1) this.first;
        RecyclerView recyclerView = (RecyclerView) this.second;
        org.joda.time.format.DateTimeFormatter dateTimeFormatter = ViewExtensionsKt.getMonthDayFormat();
        Intrinsics.checkNotNullParameter(function1, "$block");
        Intrinsics.checkNotNullParameter(recyclerView, "$this_run");
        // Invokes the block with the RecyclerView as its argument; the block's return value is
        // discarded.
        function1.invoke(recyclerView);
        return;
      case 6:
        Function1 function12 = (Function1) this.first;
        View view = (View) this.second;
        org.joda.time.format.DateTimeFormatter dateTimeFormatter2 = ViewExtensionsKt.getMonthDayFormat();
        Intrinsics.checkNotNullParameter(function12, "$block");
        Intrinsics.checkNotNullParameter(view, "$this_run");
        // Same as case 5, but the block receives a plain View.
        function12.invoke(view);
        return;
      case 7:
        JobService jobService = (JobInfoSchedulerService) this.first;
        JobParameters jobParameters = (JobParameters) this.second;
        // Passing false tells JobScheduler not to reschedule the job.
        jobService.jobFinished(jobParameters, false);
        return;
      case 8:
        throw new UnsupportedOperationException("Nothing constructs id 8; it copies Firebase's package-private OptionalProvider internals");
        /*
          DelegateFactory delegateFactory = (DelegateFactory) this.first;
          Provider provider = (Provider)this.second;
        int i4 = Constants.MARKER;
        DelegateHolder.Listener listener;
        // A second call throws before any field is changed.
        if (delegateFactory.delegate != Sentinel.UNINITIALIZED) {
          throw new IllegalStateException("provide() can be called only once.");
        }
        synchronized (delegateFactory) {
          // The listener is taken and cleared under the lock but notified after the lock is
          // released. setDelegate therefore runs without the factory lock held.
          listener = delegateFactory.listener;
          delegateFactory.listener = null;
          delegateFactory.delegate = provider;
        }
        listener.setDelegate(provider);
        return;
        */
      case 9:
        throw new UnsupportedOperationException("Nothing constructs id 9; it copies Firebase's package-private LazySet internals");
        /*
          ProviderCollector providerCollector = (ProviderCollector) this.first;
          Provider provider2 = (Provider) this.second;
        int i5 = Constants.MARKER;
        synchronized (providerCollector) {
          // While values is null, providers wait unresolved in pending. Once it is set, each new
          // provider is resolved at once, under the lock.
          if (providerCollector.values == null) {
            providerCollector.pending.add(provider2);
          } else {
            providerCollector.values.add(provider2.get());
          }
        }
        return;
        */
      default:
          // Id 10: the entry's key must be an EventHandler. Its value is not read, and the event
          // is delivered on whichever thread runs this.
          Map.Entry entry = (Map.Entry) this.first;
          Event event = (Event) this.second;
          ((EventHandler) entry.getKey()).handle(event);
          return;
    }
  }

  /**
   * The compiler picks an overload from the static argument types, and each overload sets the
   * matching id.
   */
  public DispatchRunnable(MediatorLiveData mediatorLiveData, LiveData liveData) {
    this.id = 3;
    this.first = mediatorLiveData;
    this.second = liveData;
  }

  public DispatchRunnable(AttachmentWithPreviewMessageViewHolder attachmentWithPreviewMessageViewHolder, Attachment attachment) {
    this.id = 0;
    this.first = attachmentWithPreviewMessageViewHolder;
    this.second = attachment;
  }

  public DispatchRunnable(VoiceMessageViewHolder voiceMessageViewHolder, IntRef intRef) {
    this.id = 1;
    this.first = voiceMessageViewHolder;
    this.second = intRef;
  }

  public DispatchRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
    this.id = 7;
    this.first = jobInfoSchedulerService;
    this.second = jobParameters;
  }

  public DispatchRunnable(AttachmentMessageView attachmentMessageView, Drawable drawable) {
    this.id = 4;
    this.first = attachmentMessageView;
    this.second = drawable;
  }

  /**
   * A RecyclerView argument picks the overload below (id 5) as the more specific match. Any other
   * View, or a RecyclerView typed as View, gives id 6. Both ids run the block the same way.
   */
  public DispatchRunnable(Function1 function1, View view) {
    this.id = 6;
    this.first = function1;
    this.second = view;
  }

  public DispatchRunnable(Function1 function12, RecyclerView recyclerView) {
    this.id = 5;
    this.first = function12;
    this.second = recyclerView;
  }

  public DispatchRunnable(Integer num, OnBoardingActivity onBoardingActivity) {
    this.id = 2;
    this.first = num;
    this.second = onBoardingActivity;
  }

  public DispatchRunnable(Map.Entry entry, Event event) {
    this.id = 10;
    this.first = entry;
    this.second = event;
  }

  // Takes Firebase's package-private LazySet; nothing in the app constructs id 9.
  public DispatchRunnable(Object providerCollector, Provider provider) {
    this.id = 9;
    this.first = providerCollector;
    this.second = provider;
  }

  // Takes Firebase's package-private OptionalProvider (a Deferred); nothing in the app constructs id 8.
  public DispatchRunnable(com.google.firebase.inject.Deferred delegateFactory, Provider provider) {
    this.id = 8;
    this.first = delegateFactory;
    this.second = provider;
  }
}
