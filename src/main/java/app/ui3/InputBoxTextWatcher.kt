package app.ui3

import com.quaranix.messenger.android.views.InputBox

private class InputBoxTextWatcher(
  private val inputBox: InputBox
) : TextWatcherAdapter() {
  /**
   * A null sequence is passed on as the text "null", since toString is called on it.
   */
  override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    inputBox.onTextChanged(sequence.toString())
  }
}
