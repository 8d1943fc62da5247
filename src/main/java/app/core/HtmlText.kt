package app.core

/**
 * The plain text of an HTML fragment, for callers that hold a nullable string: null reads as
 * empty.
 */
fun htmlToPlainText(html: String?): String = html.orEmpty().htmlToPlainText()
