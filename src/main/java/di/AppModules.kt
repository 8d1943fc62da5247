package di

import app.di.TypeLists
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Its contents are declared entirely by FragmentModuleDefinition.
 */
val appModule: Module = module(moduleDeclaration = FragmentModuleDefinition)

/**
 * The module lists that CoyoApplication hands to startKoin: the core modules (threading, database,
 * repositories, HTTP and API) and the feature modules that resolve their dependencies from them.
 */
object AppModules {
    val coreModules: List<Module> = TypeLists.primaryTypes

    val featureModules: List<Module> = TypeLists.secondaryTypes
}
