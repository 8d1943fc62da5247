package com.quaranix.messenger.android.views

/**
 * The spinner shown as a toolbar action view while a list loads.
 */
typealias LoadingIndicator = app.ui3.SpinnerView
