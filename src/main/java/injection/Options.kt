package injection

/**
 * Definition Options
 */
data class Options(var isCreatedAtStart: Boolean = false, var override: Boolean = false, var isExtraDefinition: Boolean = false)
