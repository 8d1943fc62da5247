package app.ui3

import android.view.View

/**
 * Shows the view with a fade when it is not fully shown yet.
 */
fun View.animateVisibility() = fadeIn()
