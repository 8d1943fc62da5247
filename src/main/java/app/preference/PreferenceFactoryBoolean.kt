package app.preference

/**
 * The Boolean entry under the name Kotlin callers use (`boolean` is a reserved word in Java).
 */
fun PreferenceFactory.boolean(key: String, default: Boolean): PreferenceFactory.Preference<Boolean> =
    bool(key, default)
