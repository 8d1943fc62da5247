package app.router

import com.serjltt.moshi.adapters.c_2
import module.ModuleDefinition

object RouterModule {

    /**
     * Builds the module from RouterModuleDefinition, which registers the router and payload
     * factories.
     */
    val routerModule: ModuleDefinition = c_2.e(false, false, RouterModuleDefinition.instance, 3)
}
