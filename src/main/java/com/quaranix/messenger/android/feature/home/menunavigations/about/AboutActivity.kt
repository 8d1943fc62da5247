/*
 * Builds the about screen out of rows that share one item layout. For each row, the code shows or
 * hides the label's value text and navigation icon and fills the label from view model LiveData.
 * Navigation rows pass a numeric code to AboutClickListener, and the two switch rows pass one to
 * SettingsSwitchListener. The switch rows take their visibility and starting state from the view
 * model's sharedPrefsStorage. Every observer is bound to this activity's lifecycle, so it stops
 * receiving updates when the activity is destroyed.
 */
package com.quaranix.messenger.android.feature.home.menunavigations.about

import app.about.AboutViewModel
import app.about.AboutClickListener
import app.about.SettingsSwitchListener
import app.about.TextViewObserver
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import app.databinding.AboutActivityBinding as ActivityAboutBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import app.util.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity : BaseActivity(R.layout.activity_about) {

    val viewModel: AboutViewModel by viewModel()
    val binding: ActivityAboutBinding by viewBinding(ActivityAboutBinding::bind)

    /**
     * Back simply closes the screen, the same as the toolbar's navigation button.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { finish() }

        // Inside each with block, findViewById is the row view's own method. The shared child ids
        // aboutScreenItemText, aboutScreenItemTextValue and aboutScreenNavigationIcon therefore
        // resolve only within that row.
        with(findViewById<View>(R.id.menuNavigationTermOfUse)) {
            // The terms-of-use row is visible only when system-wide terms are required; when it is
            // gone, its listener and title observer are still set.
            visibility = if (viewModel.sharedPrefsStorage.systemWideTermsRequired)
                View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.aboutScreenItemTextValue).visibility = View.GONE
            findViewById<ImageView>(R.id.aboutScreenNavigationIcon).visibility = View.GONE
            setOnClickListener {
                AboutClickListener(this@AboutActivity, 1).onClick(this)
            }
            viewModel.termsOfUseTitle.observe(this@AboutActivity) {
                findViewById<TextView>(R.id.aboutScreenItemText).text = it
            }
        }

        // Gives the data-bound layout its view model and a lifecycle owner; without the owner, its
        // LiveData expressions would not update.
        binding.let {
            it.viewModel = viewModel
            it.lifecycleOwner = this
        }

        with(binding.termsItem.root) {
            findViewById<TextView>(R.id.aboutScreenItemTextValue).visibility = View.GONE
            findViewById<ImageView>(R.id.aboutScreenNavigationIcon).visibility = View.VISIBLE
            setOnClickListener {
                AboutClickListener(this@AboutActivity, 2).onClick(this)
            }
            viewModel.termsTitle.observe(this@AboutActivity) {
                findViewById<TextView>(R.id.aboutScreenItemText).text = it
            }
        }

        with(binding.feedbackItem.root) {
            findViewById<TextView>(R.id.aboutScreenItemTextValue).visibility = View.GONE
            findViewById<ImageView>(R.id.aboutScreenNavigationIcon).visibility = View.VISIBLE
            setOnClickListener {
                AboutClickListener(this@AboutActivity, 3).onClick(this)
            }
            viewModel.feedbackTitle.observe(this@AboutActivity) {
                findViewById<TextView>(R.id.aboutScreenItemText).text = it
            }
        }

        with(binding.notificationsSwitch.root) {
            // The preference defaults to true, so the row shows when the key was never stored;
            // get() reads the current value from what getBoolean returns.
            visibility = if (viewModel.sharedPrefsStorage.prefs.getBoolean("mobile_analytics_active", true).get()) View.VISIBLE else View.GONE
            findViewById<SwitchMaterial>(R.id.switchButton).apply {
                setOnCheckedChangeListener { _, isChecked ->
                    SettingsSwitchListener(this@AboutActivity, 0).onCheckedChanged(this, isChecked)
                }
                // The listener is attached first, so this starting value also reaches
                // SettingsSwitchListener whenever it changes the switch state. The observers below
                // do the same each time they change isChecked.
                isChecked = viewModel.sharedPrefsStorage.isMobileAnalyticsEnabled
            }

            viewModel.mobileAnalyticsChecked.observe(this@AboutActivity) {
                findViewById<SwitchMaterial>(R.id.switchButton).isChecked = it
            }
            viewModel.mobileAnalyticsSwitchEnabled.observe(this@AboutActivity) {
                findViewById<SwitchMaterial>(R.id.switchButton).isEnabled = it
            }
            // Both casts require the row root to be a ConstraintLayout; otherwise they throw
            // ClassCastException.
            viewModel.firebaseAnalyticsTitle.observe(this@AboutActivity, TextViewObserver(this as ConstraintLayout, 0))
            viewModel.firebaseAnalyticsSubtitle.observe(this@AboutActivity, TextViewObserver(this as ConstraintLayout, 1))
        }

        with(binding.analyticsSwitch.root) {
            // Follows the same pattern as the switch above, keyed to crash reporting, with
            // listener code 1 and text observer codes 6 and 7.
            visibility = if (viewModel.sharedPrefsStorage.prefs.getBoolean("mobile_crash_report_active", true).get()) View.VISIBLE else View.GONE
            findViewById<SwitchMaterial>(R.id.switchButton).apply {
                setOnCheckedChangeListener { _, isChecked ->
                    SettingsSwitchListener(this@AboutActivity, 1).onCheckedChanged(this, isChecked)
                }
                isChecked = viewModel.sharedPrefsStorage.isCrashReportEnabled
            }
            viewModel.crashReportChecked.observe(this@AboutActivity) {
                findViewById<SwitchMaterial>(R.id.switchButton).isChecked = it
            }
            viewModel.crashReportSwitchEnabled.observe(this@AboutActivity) {
                findViewById<SwitchMaterial>(R.id.switchButton).isEnabled = it
            }
            viewModel.firebaseCrashlyticsTitle.observe(this@AboutActivity, TextViewObserver(this as ConstraintLayout, 6))
            viewModel.firebaseCrashlyticsSubtitle.observe(this@AboutActivity, TextViewObserver(this as ConstraintLayout, 7))
        }

        // The licenses row shows a value text instead of a navigation icon and gets no click
        // listener.
        with(binding.licensesItem.root) {
            findViewById<TextView>(R.id.aboutScreenItemTextValue).apply {
                visibility = View.VISIBLE
                text = viewModel.sharedPrefsStorage.licensesText
            }
            findViewById<ImageView>(R.id.aboutScreenNavigationIcon)
                .visibility = View.GONE

            viewModel.licensesTitle.observe(this@AboutActivity) {
                findViewById<TextView>(R.id.aboutScreenItemText).text = it
            }
        }

        // The privacy row's root shows the app version label, which is set directly rather than
        // observed.
        with(binding.privacyItem.root) {
            findViewById<TextView>(R.id.aboutScreenItemText)
                .text = getString(R.string.about_app_version)
            findViewById<TextView>(R.id.aboutScreenItemTextValue).apply {
                visibility = View.VISIBLE
                // Renders as "5.1.0 (144001301)": the fixed version name followed by the number in
                // parentheses.
                text = String.format(
                    "%s (%s)",
                    "5.1.0",
                    144001301
                )
            }

            findViewById<ImageView>(R.id.aboutScreenNavigationIcon)
                .visibility = View.GONE
        }

        with(binding.versionItem.root) {
            findViewById<TextView>(R.id.aboutScreenItemTextValue).apply {
                visibility = View.VISIBLE
                // A stored backend version with major 2, minor 4 and patch 1 shows as 2.4.1; with
                // none stored, the value text is set to null and appears empty.
                text = viewModel.sharedPrefsStorage.backendVersion?.let { "${it.major}.${it.minor}.${it.patch}" }
            }

            findViewById<ImageView>(R.id.aboutScreenNavigationIcon)
                .visibility = View.GONE

            viewModel.versionTitle.observe(this@AboutActivity) {
                findViewById<TextView>(R.id.aboutScreenItemText).text = it
            }
        }

        // Sets the window title from the LiveData that getTitle returns for about_title.
        viewModel.getTitle(R.string.about_title, "").observe(this) { title = it }
    }
}
