/*
 * Receives the SSO redirect back into the app and passes the intent's data URI to
 * ReceiveSsoCallbackViewModel. The activity then reacts to the outcome the view model posts: it
 * opens the main screen on success or returns to onboarding on failure, with a toast for any error
 * message. Both a fresh launch and each later intent delivered to the running instance are
 * processed.
 */
package com.quaranix.messenger.android.feature.onboard.sso

import common.ui.activity.BaseActivity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import app.core.toJavaUri
import app.util.showActivityToast
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReceiveSsoCallbackActivity : BaseActivity() {

    private val viewModel: ReceiveSsoCallbackViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_sso_callback)

        // When the activity is started, check if this was from a callback and if so, login
        if (savedInstanceState == null) handleAuthResponse()
        // Subscribed on every creation, while the URI is handled only on the first, so a recreated
        // instance still hears results from the retained view model.
        initViewModel()
    }

    // When the activity is already started, this is called with the new uri/intent
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handleAuthResponse, which reads intent.data, sees the
        // new URI rather than the one that first launched the activity.
        setIntent(intent)
        handleAuthResponse()
    }

    private fun initViewModel() {
        viewModel.outcome.observe(this) {
            when (it) {
                // NONE is the initial value, so the first delivery opens nothing.
                ReceiveSsoCallbackViewModel.SsoOutcome.NONE -> return@observe
                ReceiveSsoCallbackViewModel.SsoOutcome.PROCEED -> {
                    startActivity(Intent(this, MainActivity::class.java).apply {
                        // If the target activity is already in the task, the activities above it,
                        // this one included, are closed.
                        flags =  FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                    })
                }

                ReceiveSsoCallbackViewModel.SsoOutcome.ONBOARDING -> {
                    startActivity(Intent(this, OnBoardingActivity::class.java).apply {
                        flags =  FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                    })
                }
            }
        }
        viewModel.errorMessageId.observe(this) {
            showActivityToast(it)
        }
    }

    private fun handleAuthResponse() {
        Logger2.info("I received something here!")
        // With no data URI nothing is launched and the outcome stays as it was.
        val uriData = intent.data
        if (uriData != null) {
            // The query carries the authorization code, so it is left out of the log
            Logger2.info("SSO callback received: ${intent.data?.buildUpon()?.clearQuery()?.build()}")
            launch {
                viewModel.handleAuthCallback(uriData.toJavaUri())
            }
        }
    }
}
