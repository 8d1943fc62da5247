/*
 * Holds a dialog's title, message and two button texts, with mutable flags marking whether each
 * text may be null.
 */
package app.ui2

data class DialogUiModel(
    val title: String = "",
    val message: String = "",
    val positiveButtonText: String = "",
    val negativeButtonText: String = "",
    var titleCanBeNull: Boolean = true,
    var messageCanBeNull: Boolean = true,
    var positiveButtonCanBeNull: Boolean = true,
    var negativeButtonCanBeNull: Boolean = true
)
