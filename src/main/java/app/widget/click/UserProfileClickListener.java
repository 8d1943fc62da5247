/*
 * Handles taps on a user profile widget. Kind 0 opens the profile by the user's id. Kind 1 starts
 * an email to the profile address. Any other kind calls the mobile number. The email and phone
 * actions do nothing when their value is null. Both pass the IntentHandler a chooser title read
 * from string resources.
 */
package app.widget.click;

import android.view.View;

import com.quaranix.esa.engage.android.R;

import app.intent.IntentHandler;

import app.widgets.WidgetUiModel.UserProfileWidgetUiModel;

public final class UserProfileClickListener implements View.OnClickListener {

    public final int kind;
    public final UserProfileWidgetUiModel userProfile;
    public final UserProfileWidgetHolder host;

    public UserProfileClickListener(final UserProfileWidgetUiModel userProfile, final UserProfileWidgetHolder host, final int kind) {
        this.kind = kind;
        this.userProfile = userProfile;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                {
                    String userId = userProfile.getId();
                    // The id is passed unchecked, so the navigator receives whatever getId
                    // returns, including null.
                    host.navigator.openUserProfile(userId);
                    return;
                }
            case 1:
                {
                    String email = userProfile.email;
                    if (email != null) {
                        IntentHandler intentHandler = host.intentHandler;
                        // The resources come from the binding's root view, so the title follows
                        // that view's current configuration at click time.
                        String chooserTitle = host.binding.getRoot().getResources().getString(R.string.shared_choose_app);
                        intentHandler.sendEmail(email, chooserTitle);
                    }
                    return;
                }
            // Covers kind 2 and every other value not matched above.
            default:
                {
                    String phone = userProfile.mobileNumber;
                    if (phone != null) {
                        IntentHandler intentHandler = host.intentHandler;
                        String chooserTitle = host.binding.getRoot().getResources().getString(R.string.shared_choose_app);
                        intentHandler.callPhone(phone, chooserTitle);
                    }
                }
        }
    }
}
