package injection

/**
 * Definition Kind
 *
 */
enum class Kind {
    Single,

    Factory
}
