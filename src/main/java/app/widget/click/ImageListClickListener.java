/*
 * Opens every image of a media widget in a photo gallery when tapped. Each element of
 * allImagesList is converted to an Attachment by the holder, in list order. The resulting list is
 * passed to the holder's navigator. Both branches of the switch run the same code, so kind does
 * not change what a click does.
 */
package app.widget.click;

import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse;
import com.quaranix.messenger.android.io.persistence.data.Attachment;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ImageListClickListener implements View.OnClickListener {

    public final int kind;
    public final MediaWidgetHolder host;
    public final List allImagesList;

    public ImageListClickListener(final MediaWidgetHolder host, final List allImagesList, final int kind) {
        this.kind = kind;
        this.host = host;
        this.allImagesList = allImagesList;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                {
                    AppNavigator navigator = host.navigator;
                    // collectionSizeOrDefault yields the list's size, since allImagesList is a
                    // Collection, and this presizes the result. An empty list opens the gallery
                    // with no attachments.
                    ArrayList<Attachment> attachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allImagesList, 10));
                    // The raw List is cast unchecked, so every element must be a
                    // WidgetMediaFileResponse. Otherwise a ClassCastException is thrown during
                    // iteration.
                    for (WidgetMediaFileResponse response : (Iterable<WidgetMediaFileResponse>) allImagesList) {
                        attachments.add(host.toAttachment(response));
                    }
                    navigator.openPhotoGallery(attachments);
                    return;
                }
            case 1:
            default:
                {
                    AppNavigator navigator = host.navigator;
                    ArrayList<Attachment> attachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allImagesList, 10));
                    for (WidgetMediaFileResponse response : (Iterable<WidgetMediaFileResponse>) allImagesList) {
                        attachments.add(host.toAttachment(response));
                    }
                    navigator.openPhotoGallery(attachments);
                }
        }
    }
}
