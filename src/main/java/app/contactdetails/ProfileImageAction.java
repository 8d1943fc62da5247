package app.contactdetails;

import interactor.ImageUpload;
import interactor.UpdateUserInteractor;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.model.FileUpload;

public final class ProfileImageAction implements vd.f_2 {
    public final int kind;
    public final ContactDetailsViewModel owner;
    public final boolean hasImage;
    public final String imageUrl;

    // Kind 0 updates the avatar, any other kind the cover image.
    @Override
    public final Object d(Object obj) {
        // Kind 0 handles the avatar; any other value handles the cover, with identical logic apart
        // from the type names.
        switch (this.kind) {
            case 0: {
                ContactDetailsViewModel this$0 = this.owner;
                boolean z = this.hasImage;
                String str = this.imageUrl;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(obj, "it");
                this$0.getClass();
                pd.o_2 request;
                if (z) {
                    UpdateUserInteractor interactor = this$0.updateUserInteractor;
                    String userId = this$0.sharedPrefsStorage.getUserId();
                    // A null or blank URL with hasImage set means the image was removed, so the
                    // server copy is deleted instead of uploaded.
                    if (str != null && !StringsKt.isBlank(str)) {
                        request = interactor.uploadImage(userId, new FileUpload("AVATARIMAGE", null, str, "", null, null, System.currentTimeMillis(), null, null, true, 434), ImageUpload.ImageType.AVATAR);
                    } else {
                        // The API takes the lowercase type name; Locale.US keeps the result the
                        // same on devices with other default locales.
                        request = interactor.api.deleteAvatarOrCover(userId, "AVATAR".toLowerCase(Locale.US));
                    }
                } else {
                    // Without a change there is nothing to send, so an already-completed request
                    // with Unit keeps the caller's chain uniform.
                    request = new fe.f_2<>(Unit.INSTANCE);
                    Intrinsics.checkNotNullExpressionValue(request, "{\n      Single.just(Unit)\n    }");
                }
                // Every branch, including the no-op, runs on the API scheduler.
                return request.q(this$0.apiScheduler);
            }
            default: {
                ContactDetailsViewModel this$0 = this.owner;
                boolean z = this.hasImage;
                String str = this.imageUrl;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(obj, "it");
                this$0.getClass();
                pd.o_2 request;
                if (z) {
                    UpdateUserInteractor interactor = this$0.updateUserInteractor;
                    String userId = this$0.sharedPrefsStorage.getUserId();
                    if (str != null && !StringsKt.isBlank(str)) {
                        request = interactor.uploadImage(userId, new FileUpload("COVERIMAGE", null, str, "", null, null, System.currentTimeMillis(), null, null, true, 434), ImageUpload.ImageType.COVER);
                    } else {
                        request = interactor.api.deleteAvatarOrCover(userId, "COVER".toLowerCase(Locale.US));
                    }
                } else {
                    request = new fe.f_2<>(Unit.INSTANCE);
                    Intrinsics.checkNotNullExpressionValue(request, "{\n      Single.just(Unit)\n    }");
                }
                return request.q(this$0.apiScheduler);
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
