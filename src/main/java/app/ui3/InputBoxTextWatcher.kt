/*
 * Passes the whole current text to inputBox.onChanged as a String on every change, ignoring start,
 * before and count.
 */
package app.ui3

import com.google.android.material.internal.TextWatcherAdapter
import com.quaranix.messenger.android.views.InputBox

internal class InputBoxTextWatcher(
  private val inputBox: InputBox
) : TextWatcherAdapter() {
  override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
    inputBox.onChanged(sequence.toString())
  }
}
