/*
 * One listener class serves several unrelated widgets. Each constructor fixes kind from its
 * argument types and stores two objects in the untyped payload and target fields. On a click, the
 * code casts them back according to kind. The casts are only valid because each constructor sets a
 * kind that matches its argument types. Some actions go through AppNavigator or an Activity, while
 * others forward the click to a callback held in payload.
 */
package app.widget.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.io.model.LinkPreviewResponse;
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings;
import com.quaranix.messenger.android.views.AttachmentDocs;
import com.quaranix.messenger.android.views.AttachmentWithPreview;
import com.quaranix.messenger.android.views.TimelineHeaderView;

import app.core.CommonUtilsKtKt;
import app.feature.password.StringResultListener;
import feature.timeline.post.LinkPreviewListener;

import app.logging.Logger2;

public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Values 0 to 6 are each set by exactly one constructor. The value is the only record of what
     * payload and target really are.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public DispatchingClickListener(final WidgetSettings.VideoWidgetSettings payload, final VideoWidgetHolder target) {
        this.kind = 0;
        this.payload = payload;
        this.target = target;
    }

    public DispatchingClickListener(final Attachment payload, final AttachmentWithPreview target) {
        this.kind = 2;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Here the callback object is the payload and the Attachment is the target, the reverse of
     * kind 2's layout.
     */
    public DispatchingClickListener(final AttachmentDocs payload, final Attachment target) {
        this.kind = 1;
        this.payload = payload;
        this.target = target;
    }

    public DispatchingClickListener(final LinkPreviewListener payload, final LinkPreviewResponse target) {
        this.kind = 4;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kinds 3 and 5 share a payload type. They differ only by target type, which tells onClick
     * which response class to read the URL from.
     */
    public DispatchingClickListener(final StringResultListener payload, final LinkPreviewResponse target) {
        this.kind = 3;
        this.payload = payload;
        this.target = target;
    }

    public DispatchingClickListener(final StringResultListener payload, final VideoPreviewResponse target) {
        this.kind = 5;
        this.payload = payload;
        this.target = target;
    }

    public DispatchingClickListener(final Context payload, final TimelineHeaderView target) {
        this.kind = 6;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                {
                    WidgetSettings.VideoWidgetSettings settings = (WidgetSettings.VideoWidgetSettings) this.payload;
                    VideoWidgetHolder holder = (VideoWidgetHolder) this.target;
                    // A video widget without a url ignores the click.
                    String url = settings.url;
                    if (url != null) {
                        AppNavigator navigator = holder.navigator;
                        // The url goes through CommonUtilsKtKt.ensureHttps before parsing, and the
                        // result becomes the data of an ACTION_VIEW intent.
                        String normalizedUrl = CommonUtilsKtKt.ensureHttps(url);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(normalizedUrl));
                        // startActivity throws when no installed app can handle the intent, for
                        // example an unsupported scheme. The catch logs the failure so the click
                        // does not crash the app.
                        try {
                            navigator.getActivity().startActivity(intent);
                        } catch (Exception e) {
                            Logger2.error("Could not be opened");
                        }
                    }
                    break;
                }
            case 1:
                ((AttachmentDocs) this.payload).onDocClick((Attachment) this.target, view);
                break;
            case 2:
                {
                    Attachment attachment = (Attachment) this.payload;
                    AttachmentWithPreview preview = (AttachmentWithPreview) this.target;
                    String url = attachment.getDownloadUrl();
                    // Attachments with no download url do nothing on click. Otherwise the url and
                    // the attachment name are handed to the preview's image handler.
                    if (url != null) {
                        preview.getMOpenImageHandler().onPairSelected(url, attachment.getName());
                    }
                    break;
                }
            case 3:
                ((StringResultListener) this.payload).onResult(((LinkPreviewResponse) this.target).getUrl());
                break;
            case 4:
                ((LinkPreviewListener) this.payload).onLinkPreview((LinkPreviewResponse) this.target);
                break;
            case 5:
                ((StringResultListener) this.payload).onResult(((VideoPreviewResponse) this.target).getUrl());
                break;
            // Given the constructors, only kind 6 reaches here, and it passes the clicked view
            // along as the anchor argument.
            default:
                TimelineHeaderView.showMoreOptions((Context) this.payload, (TimelineHeaderView) this.target, view);
        }
    }
}
