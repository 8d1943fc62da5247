/*
 * Publishes the news scope module as a single value, to be loaded into Koin.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object NewsModules {
    /**
     * module runs NewsModuleBuilder once, when this property is initialised.
     */
    val newsModule: Module = module(moduleDeclaration = NewsModuleBuilder)
}
