/*
 * Builds the network request that applies a profile image change, as an RxJava function that
 * ignores its input apart from a null check. The owning view model supplies the user id, the
 * upload and contacts services and the scheduler. Kind picks avatar or cover, and the flag and the
 * URL decide between upload, delete and doing nothing. The returned Single is subscribed on the
 * view model's API scheduler.
 */
package app.contactdetails;

import app.repository.ImageRequestBodyFactory;
import app.repository.FileUploadRepository;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.model.FileUpload;
import com.quaranix.messenger.android.io.model.UploadState;
import io.reactivex.Single;

public final class ProfileImageAction implements io.reactivex.functions.Function {
    public final int kind;
    public final ContactDetailsViewModel owner;
    public final boolean hasImage;
    public final String imageUrl;

    // Kind 0 updates the avatar, any other kind the cover image.
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ContactDetailsViewModel this$0 = this.owner;
                boolean z = this.hasImage;
                String str = this.imageUrl;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(obj, "it");
                this$0.getClass();
                Single request;
                // When the flag is false nothing is sent, and a Single of Unit is returned so the
                // chain still receives one success value.
                if (z) {
                    FileUploadRepository interactor = this$0.getUpdateUserInteractor();
                    String userId = this$0.getSharedPrefsStorage().getUserId();
                    // A non-blank URL is uploaded as a new FileUpload in WAITING state, stamped
                    // with the current time. A null or blank URL deletes the stored avatar
                    // instead.
                    if (str != null && !StringsKt.isBlank(str)) {
                        request = interactor.uploadImage(userId, new FileUpload("AVATARIMAGE", null, str, "", null, null, System.currentTimeMillis(), null, UploadState.WAITING, true), ImageRequestBodyFactory.ImageType.AVATAR);
                    } else {
                        // Locale.US keeps the lowercased type name the same whatever the device
                        // locale is.
                        request = this$0.getContactsInteractor().getCoyoApiInterface().deleteAvatarOrCover(userId, "AVATAR".toLowerCase(Locale.US));
                    }
                } else {
                    request = Single.just(Unit.INSTANCE);
                    Intrinsics.checkNotNullExpressionValue(request, "{\n      Single.just(Unit)\n    }");
                }
                // subscribeOn makes the request's work start on the API scheduler rather than on
                // the subscribing thread.
                return request.subscribeOn(this$0.getApiScheduler());
            }
            default: {
                ContactDetailsViewModel this$0 = this.owner;
                boolean z = this.hasImage;
                String str = this.imageUrl;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(obj, "it");
                this$0.getClass();
                Single request;
                if (z) {
                    FileUploadRepository interactor = this$0.getUpdateUserInteractor();
                    String userId = this$0.getSharedPrefsStorage().getUserId();
                    if (str != null && !StringsKt.isBlank(str)) {
                        // Same rules as the avatar branch, using the cover label and image type; a
                        // null or blank URL deletes the cover.
                        request = interactor.uploadImage(userId, new FileUpload("COVERIMAGE", null, str, "", null, null, System.currentTimeMillis(), null, UploadState.WAITING, true), ImageRequestBodyFactory.ImageType.COVER);
                    } else {
                        request = this$0.getContactsInteractor().getCoyoApiInterface().deleteAvatarOrCover(userId, "COVER".toLowerCase(Locale.US));
                    }
                } else {
                    request = Single.just(Unit.INSTANCE);
                    Intrinsics.checkNotNullExpressionValue(request, "{\n      Single.just(Unit)\n    }");
                }
                return request.subscribeOn(this$0.getApiScheduler());
            }
        }
    }

    public ProfileImageAction(ContactDetailsViewModel contactDetailsViewModel, boolean z, String str, int i) {
        this.kind = i;
        this.owner = contactDetailsViewModel;
        this.hasImage = z;
        this.imageUrl = str;
    }
}
