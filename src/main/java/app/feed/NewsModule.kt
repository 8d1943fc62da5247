package app.feed

import org.koin.dsl.module

object NewsModule {
    val newsModule = module(false, NewsModuleDefinition)
}
