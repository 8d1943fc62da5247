/*
 * Builds the settings screen by binding the view model to the layout, filling in and wiring each
 * navigation row, and showing the feedback reminder row only for one domain once a fixed time has
 * passed. Clicks on the toolbar and on most rows go to a shared click listener, whose integer
 * argument picks the action. Rows with changing text get it from view model LiveData through a
 * text binder. The view model's screen state and a system-wide push flag read from shared
 * preferences are both handled by one observer type, again told apart by an integer.
 */
package com.quaranix.messenger.android.feature.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.toLiveData
import common.ui.activity.BaseActivity
import app.util.viewBinding
import app.settings.ChoiceLists
import com.quaranix.esa.engage.android.R
import app.databinding.SettingsBinding as ActivitySettingsBinding
import app.navigation2.FeatureManager
import app.image.AvatarImageLoader
import io.reactivex.BackpressureStrategy
import app.menu.MenuItemTextBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import app.settings.SettingsClickListener
import app.settings.SettingsObserver
import app.settings.SettingsViewModel
import app.chat.storage.SessionPreferences
import app.channel.ui.ClickActionListener

class SettingsActivity : BaseActivity(R.layout.activity_settings) {

    val preferences: SessionPreferences by inject()
    val viewModel: SettingsViewModel by viewModel()
    private val tracker: AvatarImageLoader by inject()
    private val featureFlags: FeatureManager by inject()
    private val binding: ActivitySettingsBinding by viewBinding(ActivitySettingsBinding::bind)

    /**
     * Back simply closes the activity instead of running the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The second argument selects which action the shared click listener performs.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(SettingsClickListener(this, 0))
        // Setting the lifecycle owner lets the binding's expressions follow the view model's
        // LiveData; without it, bound views would not update.
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        with(viewModel) {
            screen.observe(this@SettingsActivity, SettingsObserver(this@SettingsActivity, 0))
            (
                sharedPrefsStorage.prefs.getBoolean("system_wide_push_activated", false).observable
                    .unsubscribeOn(mainThreadScheduler)
                    .distinctUntilChanged()
                    .toFlowable(BackpressureStrategy.LATEST)
            ).toLiveData().observe(this@SettingsActivity, SettingsObserver(this@SettingsActivity, 1))
        }

        // Both conditions must hold: the session domain must match, and the current epoch time in
        // milliseconds must have reached FEEDBACK_LOOP_RELEASE_DATE. Otherwise the row and its two
        // separators are hidden.
        if (preferences.domain == "core.intranet.example" && System.currentTimeMillis() >= FEEDBACK_LOOP_RELEASE_DATE) {
            val feedbackReminder = findViewById<View>(R.id.settingsNavigationFeedbackReminder)
            feedbackReminder.findViewById<TextView>(R.id.settingsItemHeadline).text =
                getString(R.string.feedback_cards_reminder)
            feedbackReminder.findViewById<TextView>(R.id.settingsItemDescription).text =
                getString(ChoiceLists.feedbackReminderFrequencies[preferences.getFeedbackReminderFrequency()])
            feedbackReminder.setOnClickListener(
                ClickActionListener(
                    anchor = feedbackReminder,
                    items = ChoiceLists.feedbackReminderFrequencies.map { getString(it) }.toTypedArray(),
                    onClickListener = this
                )
            )
        } else {
            // GONE, not INVISIBLE, so the hidden row and separators take no space in the layout.
            findViewById<View>(R.id.settingsNavigationFeedbackReminder).visibility = View.GONE
            findViewById<TextView>(R.id.settingsAdvanceSeparator).visibility = View.GONE
            findViewById<TextView>(R.id.settingsGeneralSeparator).visibility = View.GONE
        }

        // The second argument selects which text of the menu item the binder sets.
        val securityNavigation = findViewById<View>(R.id.settingsNavigationSecurity)
        viewModel.securityTitle.observe(this, MenuItemTextBinder(securityNavigation, 6))
        viewModel.securitySubtitle.observe(this, MenuItemTextBinder(securityNavigation, 7))
        securityNavigation.setOnClickListener(SettingsClickListener(this, 1))

        val feedbackNavigation = findViewById<View>(R.id.settingsNavigationSendUsFeedback)
        // The feedback and licenses rows get fixed text once here, unlike the security and
        // language rows, whose text comes from observed LiveData.
        feedbackNavigation.findViewById<TextView>(R.id.settingsItemHeadline).text =
            getString(R.string.settings_send_feedback_title)
        feedbackNavigation.findViewById<TextView>(R.id.settingsItemDescription).text =
            getString(R.string.settings_send_feedback_subtitle)
        feedbackNavigation.setOnClickListener(SettingsClickListener(this, 2))

        val licensesNavigation = findViewById<View>(R.id.settingsNavigationLicenses)
        licensesNavigation.findViewById<TextView>(R.id.settingsItemHeadline).text =
            getString(R.string.settings_licenses_title)
        licensesNavigation.findViewById<TextView>(R.id.settingsItemDescription).text =
            getString(R.string.settings_licenses_subtitle)
        licensesNavigation.setOnClickListener(SettingsClickListener(this, 3))

        val contentLanguageNavigation = findViewById<View>(R.id.settingsNavigationContentLanguage)
        viewModel.languageTitle.observe(this, MenuItemTextBinder(contentLanguageNavigation, 8))
        viewModel.languageSubtitle.observe(this, MenuItemTextBinder(contentLanguageNavigation, 9))
        contentLanguageNavigation.setOnClickListener(SettingsClickListener(this, 4))
    }

    private companion object {
        /**
         * Epoch time in milliseconds, compared with System.currentTimeMillis above.
         */
        private const val FEEDBACK_LOOP_RELEASE_DATE = 1571928600000L
    }
}
