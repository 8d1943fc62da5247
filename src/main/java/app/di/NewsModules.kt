package app.di

import org.koin.core.module.Module

object NewsModules {
    /**
     * Module built eagerly when NewsModules is first loaded, using NewsModuleBuilder.
     */
    val newsModule: Module = com.serjltt.moshi.adapters.c_2.e(false, false, NewsModuleBuilder, 3)
}
