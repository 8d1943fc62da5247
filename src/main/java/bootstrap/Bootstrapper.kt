package bootstrap

import startup.Planter

/**
 * Runs the application's start-up steps; CoyoApplication calls start() once Koin has started.
 */
class Bootstrapper(private val planters: List<Planter>) {

    fun start() {
        planters.forEach { it.plant() }
    }
}
