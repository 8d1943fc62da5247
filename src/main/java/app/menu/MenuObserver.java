/*
 * Applies values from the menu fragment's LiveData sources to its screen, with the constructor's
 * int deciding how each value is read. Variant 0 fills the header from a Contact: avatar and
 * initials, cover image or placeholder, name, job title and a click listener on the contact
 * container. Variant 1 takes a Boolean and, when true, logs out and opens onboarding. Any other
 * variant receives a DialogUiModel, as wired by MenuItemClickListener for sign-out, and shows it
 * as a Material alert whose positive button goes to DialogButtonListener.
 */
package app.menu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.image.AvatarImageLoader;
import app.model.Contact;
import app.observer.ContactClickListener;
import app.feature.password.DialogButtonListener;
import app.feature.password.DialogListeners;
import app.ui2.DialogUiModel;

import com.bumptech.glide.RequestBuilder;
import com.quaranix.esa.engage.android.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MenuObserver implements Observer {
    /**
     * 0 for a contact, 1 for the sign-out result, anything else for a dialog model.
     */
    public final int variant;
    public final MenuNavigationFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0: {
                MenuNavigationFragment fragment = this.fragment;
                Contact contact = (Contact) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null contact leaves the header as it was; no view is reset.
                if (contact != null) {
                    AvatarImageLoader imageLoader = fragment.getImageLoader();
                    View view = fragment.getView();
                    ImageView avatarImage = (ImageView) (view == null ? null
                            : view.findViewById(R.id.menuScreenAvatarInclude))
                            .findViewById(R.id.avatar_view_image);
                    View view2 = fragment.getView();
                    // The avatar include holds both an image view and an initials text view, and
                    // both are handed to the loader with the contact.
                    imageLoader.loadAvatar(contact, avatarImage,
                            (TextView) (view2 == null ? null : view2.findViewById(R.id.menuScreenAvatarInclude))
                                    .findViewById(R.id.avatar_view_initials_text));
                    String coverImage = contact.coverImage;
                    // Without a cover image the placeholder is shown instead
                    if (coverImage == null || StringsKt.isBlank(coverImage)) {
                        // INVISIBLE, unlike GONE, keeps the hidden view's space in the layout.
                        View view4 = fragment.getView();
                        ((AppCompatImageView) (view4 == null ? null
                                : view4.findViewById(R.id.menuScreenContactCoverImage))).setVisibility(View.INVISIBLE);
                        View view5 = fragment.getView();
                        (view5 == null ? null : view5.findViewById(R.id.menuScreenContactCoverImageReplacement))
                                .setVisibility(View.VISIBLE);
                        View view6 = fragment.getView();
                        (view6 == null ? null : view6.findViewById(R.id.menuScreenContactCoverGradientBackground))
                                .setVisibility(View.VISIBLE);
                    } else {
                        View view4 = fragment.getView();
                        ((AppCompatImageView) (view4 == null ? null
                                : view4.findViewById(R.id.menuScreenContactCoverImage))).setVisibility(View.VISIBLE);
                        View view5 = fragment.getView();
                        (view5 == null ? null : view5.findViewById(R.id.menuScreenContactCoverImageReplacement))
                                .setVisibility(View.INVISIBLE);
                        // The gradient background is made visible whichever branch runs.
                        View view6 = fragment.getView();
                        (view6 == null ? null : view6.findViewById(R.id.menuScreenContactCoverGradientBackground))
                                .setVisibility(View.VISIBLE);
                        // Requests the cover under the "XL" size key; Glide's into() cancels any
                        // earlier load into the same ImageView before starting this one.
                        RequestBuilder<Bitmap> requestBuilder = fragment.getImageLoader().loadImage(contact.coverImage, "XL");
                        View view7 = fragment.getView();
                        requestBuilder.into((ImageView) (view7 == null ? null
                                : view7.findViewById(R.id.menuScreenContactCoverImage)));
                    }
                    // Only contacts flagged with an avatar call updateImage with the avatar ID,
                    // contact ID and the "AVATAR" type string.
                    if (contact.hasAvatar) {
                        AvatarImageLoader avatarLoader = fragment.getImageLoader();
                        Objects.requireNonNull(avatarLoader);
                        Intrinsics.checkNotNullParameter(contact, "contact");
                        avatarLoader.updateImage(contact.avatarId, contact.id, "AVATAR");
                    }
                    View nameView = fragment.getView();
                    ((TextView) (nameView == null ? null : nameView.findViewById(R.id.menuScreenContactName)))
                            .setText(contact.displayName);
                    View jobTitleView = fragment.getView();
                    ((TextView) (jobTitleView == null ? null : jobTitleView.findViewById(R.id.menuScreenContactJobTitle)))
                            .setText(contact.jobTitle);
                    // The listener is replaced on each emission, so a click always uses the latest
                    // contact.
                    View containerView = fragment.getView();
                    ((ConstraintLayout) (containerView != null ? containerView.findViewById(R.id.contactContainerLayout) : null))
                            .setOnClickListener(new ContactClickListener(fragment, contact));
                }
                return;
            }
            case 1:
                MenuNavigationFragment menuNavigationFragment = this.fragment;
                Boolean logoutSuccess = (Boolean) obj;
                int i = MenuNavigationFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(menuNavigationFragment, "this$0");
                // Throws if the posted Boolean is null, so null is not treated as false.
                Intrinsics.checkNotNullExpressionValue(logoutSuccess, "signOut");
                // The session manager logs out first, then onboarding is opened; a false value
                // leaves the screen as it is.
                if (logoutSuccess.booleanValue()) {
                    menuNavigationFragment.getSessionManager().logout();
                    menuNavigationFragment.getAppNavigator().openOnBoardingScreen();
                    return;
                }
                return;
            default:
                MenuNavigationFragment menuFragment = this.fragment;
                DialogUiModel uiModel = (DialogUiModel) obj;
                int i2 = MenuNavigationFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(menuFragment.g1(), R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying);
                String str = uiModel.title;
                // Title and message are written straight into the builder's AlertParams, which is
                // where setTitle and setMessage store them too.
                AlertController.AlertParams alertParams = alertDialogBuilder.P;
                alertParams.mTitle = str;
                alertParams.mMessage = uiModel.message;
                // Cancel uses a shared listener instance, while confirm gets a new
                // DialogButtonListener bound to this fragment.
                alertDialogBuilder.setNegativeButton(uiModel.negativeButtonText, DialogListeners.NEGATIVE_BUTTON_LISTENER);
                alertDialogBuilder.setPositiveButton(uiModel.positiveButtonText, new DialogButtonListener(menuFragment));
                // show() builds and displays a new dialog on each call, so every emitted model
                // opens its own alert.
                alertDialogBuilder.show();
                return;
        }
    }

    /**
     * Keeps the fragment for all later callbacks; nothing is checked until a value arrives.
     */
    public MenuObserver(MenuNavigationFragment menuNavigationFragment, int i) {
        this.variant = i;
        this.fragment = menuNavigationFragment;
    }
}
