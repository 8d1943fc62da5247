package di

import com.serjltt.moshi.adapters.module
import modules.ModuleDefinition

/**
 * Its contents are declared entirely by FragmentModuleDefinition.
 */
val appModule: ModuleDefinition = module(moduleDeclaration = FragmentModuleDefinition)
