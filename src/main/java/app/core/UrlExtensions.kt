package app.core

/**
 * Receiver forms of the URL checks, for callers that ask the URL itself.
 */
fun String.isUrlOfDomain(domain: String): Boolean = isUrlOfDomain(this, domain)

fun String.isBlogViewUrl(domain: String): Boolean = isBlogViewUrl(this, domain)

fun String.parseBlogUrl(): app.model.News = parseBlogUrl(this)
