/*
 * Shows a screen for reporting a timeline post. It builds the toolbar, a message field and a send
 * button, then observes the view model's postResult. The toolbar's back button and the send button
 * both use ReportClickListener, told apart only by the integer passed with the activity. Typing in
 * the message field goes to ReportTextWatcher, and each post result goes to ObserverDispatcher.
 * All of these helpers receive this activity.
 */
package com.quaranix.messenger.android.feature.home.timeline.reportitem

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.observer.ObserverDispatcher
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import app.report.ReportClickListener
import app.report.ReportItemViewModel
import app.report.ReportTextWatcher

class ReportItemActivity : BaseActivity() {

    /**
     * NONE skips locking, so the view model must first be read from a single thread. Here that
     * first read happens in onCreate.
     */
    val viewModel: ReportItemViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ReportItemViewModel>()
    }

    companion object {
        const val DEFAULT_ACTION = 0
    }

    /**
     * Resolved from Koin under the "TimelineItemId" qualifier on first read, with synchronized
     * initialisation.
     */
    val timelineItemId: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<String>(named("TimelineItemId"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report_item)
        // The same toolbar is then installed as the support action bar, so supportActionBar below
        // is non-null.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ReportClickListener(this, 0))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let { actionBar ->
            val text = getString(R.string.report_title) + " Post"
            actionBar.setTitle(text)
        }
        findViewById<TextInputEditText>(R.id.reportMessage).addTextChangedListener(ReportTextWatcher(this))
        findViewById<MaterialButton>(R.id.sendReportButton).setOnClickListener(
            ReportClickListener(this, 1)
        )

        // Bound to this activity's lifecycle, so results arrive only while it is active and the
        // observer is removed on destroy.
        viewModel.postResult.observe(this, ObserverDispatcher(this))
    }
}
