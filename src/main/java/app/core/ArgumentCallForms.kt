package app.core

import java.util.Locale

/**
 * The day of month of an ISO date-time string, for callers that pass the date as an argument.
 */
fun dayOfMonth(date: String, locale: Locale): String = date.dayOfMonth(locale)

/**
 * The month abbreviation of an ISO date-time string, for callers that pass the date as an argument.
 */
fun monthAbbreviation(date: String, locale: Locale): String = date.monthAbbreviation(locale)

/**
 * The slugs and ids mentioned in a text, for callers that pass the text as an argument.
 */
fun extractMentions(text: String): List<String> = text.extractMentions()
