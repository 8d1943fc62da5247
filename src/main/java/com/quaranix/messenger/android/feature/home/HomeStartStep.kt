/*
 * Lists the two steps the home screen can start at.
 */
package com.quaranix.messenger.android.feature.home

enum class HomeStartStep { HOME, ACCEPT_TERMS }
