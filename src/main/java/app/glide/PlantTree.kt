/*
 * Registers the Timber tree passed in as a logging tree when plant is called.
 */
package app.glide

import startup.Planter
import timber.log.Timber

class PlantTree(val tree: Timber.Tree) : Planter {
    override fun plant() {
        Timber.plant(tree)
    }
}
