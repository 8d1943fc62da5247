package app.viewmodel.callbacks;

import android.view.View;
import com.bumptech.glide.RequestBuilder;
import com.quaranix.messenger.android.di.application.AppRequestOptions;
import com.quaranix.messenger.android.feature.channel.GifRequestListener;
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter;
import com.quaranix.messenger.android.feature.home.HomeActivity;
import com.quaranix.messenger.android.io.persistence.data.Attachment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.navigation2.BaseFragment;
import app.ui3.AttachmentMessageView;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import retrofit2.Callback;
// The Retrofit internal below is out of reach (kinds 3 and 4 are not built).
/*
import retrofit2.OkHttpCallCallback;
*/
import retrofit2.Response;

/**
 * One runnable whose kind picks the job; each constructor fixes the kind and the meaning of the
 * three arguments.
 */
public final class TaskRunnable implements Runnable
{
    public final Object firstArg;
    public final int kind;
    public final Object secondArg;
    public final Object thirdArg;
    
    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 4 delivers a response. A call cancelled before delivery is reported as a
            // failure instead, even though a response arrived.
            default: {
                throw new UnsupportedOperationException("Nothing uses kind 4: OkHttpCallCallback is a Retrofit internal");
                /*
                final OkHttpCallCallback okHttpCallCallback = (OkHttpCallCallback)this.firstArg;
                final Callback callback = (Callback)this.secondArg;
                final Response response = (Response)this.thirdArg;
                if (okHttpCallCallback.call.delegate.isCanceled()) {
                    callback.onFailure(okHttpCallCallback.call, new IOException("Canceled"));
                    return;
                }
                callback.onResponse(okHttpCallCallback.call, response);
                return;
                */
            }
            case 3: {
                throw new UnsupportedOperationException("Nothing uses kind 3: OkHttpCallCallback is a Retrofit internal");
                /*
                final OkHttpCallCallback okHttpCallCallback = (OkHttpCallCallback)this.firstArg;
                ((Callback)this.secondArg).onFailure(okHttpCallCallback.call, (Throwable)this.thirdArg);
                return;
                */
            }
            case 2: {
                throw new UnsupportedOperationException("Nothing uses kind 2: BaseFragment has no onSelected/onDeselected");
                /*
                final HomeActivity activity = (HomeActivity)this.firstArg;
                final BaseFragment fragment = (BaseFragment)this.secondArg;
                final BaseFragment oldFragment = (BaseFragment)this.thirdArg;
                final int defaultIndex = HomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter((Object)activity, "this$0");
                Intrinsics.checkNotNullParameter((Object)fragment, "$fragment");
                Intrinsics.checkNotNullParameter((Object)oldFragment, "$oldFragment");
                // activeFragment is set before the old fragment is deselected. Anything the
                // deselect callback reads from the activity already sees the new fragment.
                activity.activeFragment = fragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activeFragment");
                }
                oldFragment.onDeselected();
                BaseFragment activeFragment;
                if ((activeFragment = activity.activeFragment) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activeFragment");
                    activeFragment = null;
                }
                // Selection happens after deselection, so the old and new fragment are never both
                // selected.
                activeFragment.onSelected();
                activity.updateToolbarTitle();
                return;
                */
            }
            case 1: {
                final Attachment attachment = (Attachment)this.firstArg;
                final MessageContactAdapter adapter = (MessageContactAdapter)this.secondArg;
                final AttachmentMessageView view = (AttachmentMessageView)this.thirdArg;
                Intrinsics.checkNotNullParameter((Object)attachment, "$attachment");
                Intrinsics.checkNotNullParameter((Object)adapter, "this$0");
                Intrinsics.checkNotNullParameter((Object)view, "$view");
                final String downloadUrl = attachment.getDownloadUrl();
                // Without a download URL nothing is loaded, and the play button keeps its
                // visibility.
                if (downloadUrl != null) {
                    ((RequestBuilder)((RequestBuilder)adapter.getGlide().loadGif(downloadUrl, "M").transform(new CenterCrop()))
                            .apply(AppRequestOptions.bitmapTransform(view.createCornerTransformation(true)))
                            .placeholder(view.getAttachmentImage().getDrawable()))
                            .listener(new GifRequestListener(view)).into(view.getAttachmentImage());
                    // The play button is hidden once the load has been started.
                    view.getGifPlayButton().setVisibility(View.GONE);
                }
                return;
            }
            case 0: {
                throw new UnsupportedOperationException("Nothing uses kind 0: it fed a Room internal query callback");
                /*
                final CompiledStatement database = (CompiledStatement)this.firstArg;
                // Hands the SQL text and its bind arguments to the query callback.
                database.queryCallback.onQuery((String)this.secondArg, (List)this.thirdArg);
                return;
                */
            }
        }
    }
    
    public TaskRunnable(final HomeActivity firstArg, final BaseFragment secondArg, final BaseFragment thirdArg) {
        this.kind = 2;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
    
    public TaskRunnable(final Attachment firstArg, final MessageContactAdapter secondArg, final AttachmentMessageView thirdArg) {
        this.kind = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
    
    /**
     * The static type of the third argument picks the constructor: a Throwable gives kind 3 and a
     * Response gives kind 4.
     */
    // Nothing constructs kinds 3 and 4: retrofit2.OkHttpCallCallback is a Retrofit internal that
    // code outside the library cannot reach, so these two constructors stand in this comment.
    /*
    public TaskRunnable(final OkHttpCallCallback firstArg, final Callback secondArg, final Throwable thirdArg) {
        this.kind = 3;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
    
    public TaskRunnable(final OkHttpCallCallback firstArg, final Callback secondArg, final Response thirdArg) {
        this.kind = 4;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
    */
}
