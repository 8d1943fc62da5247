package ui

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows the text as a short toast over the fragment's screen; nothing when it is not attached. */
fun showMessage(fragment: Fragment, text: String) {
    val context = fragment.context ?: return
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
