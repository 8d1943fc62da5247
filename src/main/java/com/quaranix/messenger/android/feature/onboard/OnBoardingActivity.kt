/*
 * Hosts the onboarding flow: on creation it subscribes to the view model's step, dialog, loading
 * and error-message streams. Each stream gets its own OnboardingObserver, built with this activity
 * and a distinct integer. The view model drives what the screen shows, while these subscriptions
 * follow the activity's lifecycle.
 */
package com.quaranix.messenger.android.feature.onboard

import common.ui.activity.BaseActivity
import android.os.Bundle
import channel.OnboardingObserver
import app.feature.channel.OnboardingViewModel
import com.quaranix.esa.engage.android.R
import app.databinding.ActivityOnBoardingBinding
import app.util.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chat.storage.SessionPreferences

class OnBoardingActivity : BaseActivity(R.layout.activity_on_boarding) {

    private val binding: ActivityOnBoardingBinding by viewBinding<ActivityOnBoardingBinding>(
        ActivityOnBoardingBinding::bind
    )
    val viewModel: OnboardingViewModel by viewModel()
    private val sharedPrefs: SessionPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.currentStep.observe(this, OnboardingObserver(this, 0))
        viewModel.currentDialog.observe(this, OnboardingObserver(this, 1))
        viewModel.isLoading.observe(this, OnboardingObserver(this, 2))
        viewModel.errorMessageId.observe(this, OnboardingObserver(this, 3))
    }
}
