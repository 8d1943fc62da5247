/*
 * Treats a null Boolean as false, so nullable flags can be tested directly.
 */
package app.core

fun Boolean?.orFalse(): Boolean = this ?: false
