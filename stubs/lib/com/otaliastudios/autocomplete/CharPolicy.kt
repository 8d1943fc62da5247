// Stand-in for com.otaliastudios:autocomplete (not served): a policy that opens the popup when a
// word starts with [character] (such as '@') and queries the rest of that word. Own code.
package com.otaliastudios.autocomplete

import android.text.Spannable

open class CharPolicy @JvmOverloads constructor(
    private val character: Char = '@'
) : AutocompletePolicy {

    override fun shouldShowPopup(text: Spannable, cursorPos: Int): Boolean =
        queryRange(text, cursorPos, character) != null

    override fun shouldDismissPopup(text: Spannable, cursorPos: Int): Boolean =
        queryRange(text, cursorPos, character) == null

    override fun getQuery(text: Spannable): CharSequence {
        val range = getQueryRange(text) ?: return ""
        return text.subSequence(range[0], range[1])
    }

    override fun onDismiss(text: Spannable) {}

    companion object {
        /**
         * The start (just after the trigger character) and end of the query, the word being typed
         * before the end of [text], or null when that word does not start with '@'. Replacing this
         * range keeps the '@'.
         */
        @JvmStatic
        fun getQueryRange(text: Spannable): IntArray? = queryRange(text, text.length, '@')

        private fun queryRange(text: CharSequence, cursorPos: Int, character: Char): IntArray? {
            if (cursorPos <= 0 || cursorPos > text.length) return null
            var start = cursorPos - 1
            while (start >= 0 && !text[start].isWhitespace()) {
                if (text[start] == character && (start == 0 || text[start - 1].isWhitespace())) {
                    return intArrayOf(start + 1, cursorPos)
                }
                start--
            }
            return null
        }
    }
}
