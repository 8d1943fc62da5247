/*
 * Receives content shared from other apps and turns the share intent into ShareReceiverViewModel
 * state. With no logged-in session it opens the start screen and sets up nothing else. Otherwise
 * it sets the toolbar, adds ChannelsFragment on first creation, observes the view model's
 * currentUri, and reads ACTION_SEND or ACTION_SEND_MULTIPLE once: stream URIs become selectedUris
 * and plain text becomes searchQuery.
 */
package com.quaranix.messenger.android.feature.sharereceiver

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import app.feature.channel.ViewDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chat.storage.SessionPreferences
import app.sharereceiver.ChannelsFragment
import app.sharereceiver.ShareReceiverViewModel
import app.observer.ViewClickHandler
import java.net.URI

class ShareReceiverActivity : BaseActivity() {

    /**
     * Resolved lazily by Koin's viewModel delegate and scoped to this activity.
     */
    val shareViewModel: ShareReceiverViewModel by viewModel()
    private val sessionManager: SessionPreferences by inject()

    private val fragmentManager: FragmentManager = supportFragmentManager

    /**
     * Overrides the default finish: back only asks the view model to dismiss the shared files.
     */
    override fun onBackPressed() {
        logd()
        shareViewModel.dismissSharedFiles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a logged-in session there is nothing to share into, so leave this screen.
        if (!sessionManager.isLoggedIn) {
            // setContentView is skipped in this branch, so none of the toolbar or fragment setup
            // below happens.
            navigator().openStartScreen()
        } else {
            setContentView(R.layout.activity_share_receiver)

            // setup toolbar
            findViewById<TextView>(R.id.detail_screen_toolbar_title).text =
                resources.getString(R.string.shared_share_with)
            findViewById<ImageButton>(R.id.detail_screen_toolbar_back).setOnClickListener(
                ViewClickHandler(
                    this
                )
            )

            // This add runs only on first creation; after recreation the saved fragment is
            // restored.
            if (savedInstanceState == null) {
                fragmentManager
                    .beginTransaction()
                    .add(R.id.shareReceiverFragmentContainer, ChannelsFragment())
                    .commit()
            }

            // Registered on every creation, including recreations, because the observation is
            // bound to this activity instance's lifecycle.
            shareViewModel.currentUri.observe(this, ViewDataObserver(this))

            // The intent is parsed only on first creation, so a recreation does not overwrite
            // selections the view model already holds.
            if (savedInstanceState == null) {
                intent.action?.let { action ->
                    when (action) {
                        Intent.ACTION_SEND -> {
                            // A stream takes precedence over text, so an intent carrying both sets
                            // only selectedUris; one with neither shows the unsupported-format
                            // toast.
                            if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                                // A parcelable that is not a Uri becomes null, and then nothing is
                                // set and no toast is shown.
                                val uri = intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as? Uri
                                uri?.let {
                                    shareViewModel.selectedUris.value = listOf(URI.create(uri.toString()))
                                }
                            } else if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                                // The shared text becomes the channel search query.
                                shareViewModel.searchQuery = intent.getStringExtra(Intent.EXTRA_TEXT)
                            } else {
                                Toast.makeText(
                                    this,
                                    R.string.share_unsupported_format,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                        Intent.ACTION_SEND_MULTIPLE -> {
                            val uris = intent.getParcelableArrayListExtra<Parcelable>(
                                Intent.EXTRA_STREAM
                            ) as List<*>
                            // Each element is converted through toString in order, and the
                            // resulting list replaces any earlier selection.
                            val storedUris = uris.map { URI.create(it.toString()) }
                            shareViewModel.selectedUris.value = storedUris
                        }
                    }
                }
            }
        }
    }

    val shareViewModel2: ShareReceiverViewModel
        get() = shareViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
