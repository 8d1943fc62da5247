package app.navigation2

/**
 * The features granted to the signed-in account, as the set of their keys.
 */
class AccountFeatures(private val features: Set<String>) {

    fun getFeatures(): Set<String> = features

    /** The granted feature keys, as the timeline header asks for them. */
    fun enabledFeatures(): Set<String> = features
}
