/*
 * Builds UrlOverrideWebViewClient from one dependency that Koin resolves by type.
 */
package app.di

val ChatPresenterFactoryDefinition: org.koin.core.definition.Definition<app.navigation.UrlOverrideWebViewClient> = { app.navigation.UrlOverrideWebViewClient(get()) }
