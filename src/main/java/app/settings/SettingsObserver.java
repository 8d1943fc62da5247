/*
 * Observer for the settings screen that reacts to two kinds of LiveData values, picked by caseId.
 * Case 0 receives a SettingsItem, the same enum type SettingsClickListener posts to the view
 * model, and turns it into an action: showing or hiding the loading dialog, or opening onboarding,
 * imprint, terms, privacy policy, open-source licenses, a feedback e-mail or the language screen.
 * Any other case receives a Boolean and wires up the notifications row, with its title, subtitle
 * and disabled-message observers and a click listener that opens the system notification settings.
 * All navigation runs through the activity's AppNavigator.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.Observer;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.feature.settings.LanguageActivity;
import com.quaranix.messenger.android.feature.settings.SettingsActivity;
import com.quaranix.messenger.android.feature.settings.SettingsItem;
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import app.menu.MenuItemTextBinder;
import globalsearch.ViewStateObserver;

import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class SettingsObserver implements Observer<Object> {
    // Selects which of the handlers below this instance runs
    public final int caseId;
    public final SettingsActivity activity;

    public SettingsObserver(SettingsActivity settingsActivity, int caseId) {
        this.caseId = caseId;
        this.activity = settingsActivity;
    }

    @Override
    public final void onChanged(Object value) {
        String subject;
        String appName;
        Resources resources;
        switch (this.caseId) {
            case 0:
                SettingsActivity settingsActivity = this.activity;
                SettingsItem settingsItem = (SettingsItem) value;
                // Null values are ignored. Otherwise the branch is chosen by the enum constant's
                // ordinal, so reordering the SettingsItem constants changes which action each one
                // triggers.
                if (settingsItem != null) {
                    switch (settingsItem.ordinal()) {
                        // Ordinal 0 only hides the loading dialog and ordinal 1 only shows it;
                        // every branch from 2 to 7 hides it before navigating.
                        case 0:
                            settingsActivity.getLoadingDialog().hide();
                            break;
                        case 1:
                            settingsActivity.getLoadingDialog().show();
                            break;
                        case 2:
                            settingsActivity.getLoadingDialog().hide();
                            settingsActivity.getCache().openOnBoardingScreen();
                            break;
                        case 3:
                            settingsActivity.getLoadingDialog().hide();
                            AppNavigator cache = settingsActivity.getCache();
                            // The imprint is opened for the device's current default locale.
                            Locale locale = Locale.getDefault();
                            cache.openImprint(locale);
                            break;
                        case 4:
                            settingsActivity.getLoadingDialog().hide();
                            AppNavigator cache2 = settingsActivity.getCache();
                            Objects.requireNonNull(cache2);
                            Intent intent = new Intent(cache2.getActivity(), AcceptTermsActivity.class);
                            intent.putExtra("show_only_terms", true);
                            cache2.getActivity().startActivity(intent);
                            break;
                        case 5:
                            settingsActivity.getLoadingDialog().hide();
                            settingsActivity.getCache().openPrivacyPolicy();
                            break;
                        case 6:
                            settingsActivity.getLoadingDialog().hide();
                            AppNavigator cache3 = settingsActivity.getCache();
                            Objects.requireNonNull(cache3);
                            Intent intent2 = new Intent(cache3.getActivity(), OssLicensesMenuActivity.class);
                            cache3.getActivity().startActivity(intent2);
                            break;
                        case 7:
                            // Compose a feedback e-mail with device and app details
                            settingsActivity.getLoadingDialog().hide();
                            AppNavigator cache4 = settingsActivity.getCache();
                            Objects.requireNonNull(cache4);
                            Intent intent3 = new Intent("android.intent.action.SENDTO");
                            intent3.setType("text/plain");
                            String email = cache4.getActivity().getString(R.string.feedback_email);
                            // Falls back to a fixed address if the feedback_email string resolves
                            // to null.
                            if (email == null) {
                                email = "feedback@support.example";
                            }
                            intent3.setData(Uri.parse("mailto:"));
                            intent3.putExtra("android.intent.extra.EMAIL", new String[]{email});
                            Activity activity = cache4.getActivity();
                            String body = null;
                            // resources is assigned inside the condition, only after the activity
                            // is known to be non-null; if either is missing, the subject extra is
                            // sent as null.
                            if (activity == null || (resources = activity.getResources()) == null) {
                                subject = null;
                            } else {
                                Object[] subjectArgs = new Object[1];
                                Activity activity2 = cache4.getActivity();
                                if (activity2 == null) {
                                    appName = null;
                                } else {
                                    appName = activity2.getString(R.string.app_name);
                                }
                                subjectArgs[0] = appName;
                                // The feedback_subject format receives one argument, the app name,
                                // which is null when no activity is available.
                                subject = resources.getString(R.string.feedback_subject, subjectArgs);
                            }
                            intent3.putExtra("android.intent.extra.SUBJECT", subject);
                            Resources bodyResources = cache4.getActivity().getResources();
                            if (bodyResources != null) {
                                // The body format receives seven arguments in a fixed order:
                                // manufacturer, model and OS release from Build, the app label
                                // (empty string if missing), two fixed values at positions 4 and
                                // 5, and the domain from shared-preference storage. Changing this
                                // order changes the text the format produces.
                                Object[] bodyArgs = new Object[7];
                                bodyArgs[0] = Build.MANUFACTURER;
                                bodyArgs[1] = Build.MODEL;
                                bodyArgs[2] = Build.VERSION.RELEASE;
                                Activity activity3 = cache4.getActivity();
                                String appLabel = activity3.getString(R.string.app_name);
                                if (appLabel == null) {
                                    appLabel = "";
                                }
                                bodyArgs[3] = appLabel;
                                bodyArgs[4] = "5.1.0";
                                bodyArgs[5] = 144001301;
                                bodyArgs[6] = cache4.getSharedPrefsStorage().getDomain();
                                body = bodyResources.getString(R.string.feedback_body, bodyArgs);
                            }
                            // body stays null when the activity has no resources, and the TEXT
                            // extra is then null.
                            intent3.putExtra("android.intent.extra.TEXT", body);
                            Activity activity4 = cache4.getActivity();
                            // The intent is wrapped in a chooser titled by shared_choose_app, so
                            // the user picks the mail app each time.
                            activity4.startActivity(Intent.createChooser(intent3, activity4.getString(R.string.shared_choose_app)));
                            break;
                        case 8:
                            // Unlike the other items, ordinal 8 leaves the loading dialog
                            // untouched.
                            AppNavigator cache5 = settingsActivity.getCache();
                            Objects.requireNonNull(cache5);
                            cache5.getActivity().startActivity(new Intent(cache5.getActivity(), LanguageActivity.class));
                            break;
                        default:
                            // Any ordinal above 8 throws NoWhenBranchMatchedException, so a new
                            // SettingsItem constant needs its own branch here.
                            throw new NoWhenBranchMatchedException();
                    }
                    return;
                }
                return;
            default:
                SettingsActivity settingsActivity2 = this.activity;
                Boolean bool = (Boolean) value;
                // A null Boolean leaves the notifications row unchanged.
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    // The Boolean value is passed only to ViewStateObserver; the title and
                    // subtitle binders are told apart by the numbers 10 and 11.
                    View notificationsView = settingsActivity2.findViewById(R.id.settingsNavigationNotifications);
                    // Every non-null value registers a new set of observers on these LiveData,
                    // with the activity as lifecycle owner. These add to any observers registered
                    // by earlier values.
                    settingsActivity2.getViewModel().getPushNotificationsTitle().observe(settingsActivity2, new MenuItemTextBinder(notificationsView, 10));
                    settingsActivity2.getViewModel().getPushNotificationsSubtitle().observe(settingsActivity2, new MenuItemTextBinder(notificationsView, 11));
                    settingsActivity2.getViewModel().getPushDisabledMessage().observe(settingsActivity2, new ViewStateObserver(notificationsView, booleanValue));
                    // caseId 5 falls through to SettingsClickListener's default branch, which
                    // opens the system notification settings.
                    notificationsView.setOnClickListener(new SettingsClickListener(settingsActivity2, 5));
                    return;
                }
                return;
        }
    }
}
