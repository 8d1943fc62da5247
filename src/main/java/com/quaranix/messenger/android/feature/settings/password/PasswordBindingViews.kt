package com.quaranix.messenger.android.feature.settings.password

import app.databinding.FragmentPasswordBinding
import com.chaos.view.PinView
import com.google.android.material.textfield.TextInputLayout

/** The PIN entry of the passcode screen (LOW and MEDIUM complexity). */
val FragmentPasswordBinding.pinInput: PinView
    get() = pinView

/** The password entry of the passcode screen (HIGH complexity). */
val FragmentPasswordBinding.passwordInput: TextInputLayout
    get() = inputPasswordLayout
