package startup

/**
 * One start-up step run by the Bootstrapper when the application starts.
 */
interface Planter {
    fun plant()
}
