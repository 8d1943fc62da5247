/*
 * Builds TokenProvider from a config that createConfig derives from the Android context.
 */
package app.di

import app.markdown.ext.TokenProvider
import org.koin.android.ext.koin.androidContext

val TokenProviderDefinition: org.koin.core.definition.Definition<TokenProvider> = { TokenProvider(TokenProvider.createConfig(androidContext())) }
