package app.ui3

import android.view.View
import android.widget.TextView
import app.feature.password.StringResultListener
import app.model.Contact

/**
 * linkifyText for callers that pass the text view as the first argument.
 */
fun linkifyText(textView: TextView, contacts: List<Contact>?, actionListener: StringResultListener?, fallbackTouchView: View?) =
    textView.linkifyText(contacts, actionListener, fallbackTouchView)

/**
 * setDebouncedClickListener for callers that pass the view as the first argument.
 */
fun setDebouncedClickListener(view: View, clickListener: View.OnClickListener?) =
    view.setDebouncedClickListener(clickListener)
