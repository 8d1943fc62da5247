package app.ui3

import android.view.View

/** Shows the view only when the text is not empty, as [View.setVisibleIfNotEmpty] does. */
fun setVisibleIfNotEmpty(view: View, text: String?) = view.setVisibleIfNotEmpty(text)
