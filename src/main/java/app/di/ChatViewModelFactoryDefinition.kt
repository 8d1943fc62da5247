package app.di

import app.feed.NewsFragment

/**
 * The fourth argument is taken from navigator() on the resolved NewsFragment, not directly from the
 * graph.
 */
val ChatViewModelFactoryDefinition: org.koin.core.definition.Definition<app.navigation.UrlInterceptor> = { app.navigation.UrlInterceptor(get(), get(), get(), get<NewsFragment>().navigator(), get(), get()) }
