/*
 * Exposes the Koin module built from RouterModuleDefinition's router declarations.
 */
package app.router

import org.koin.core.module.Module
import org.koin.dsl.module

object RouterModule {

    val routerModule: Module = module(moduleDeclaration = RouterModuleDefinition.instance)
}
