/*
 * Builds EventBridge from the adapter named JsonAdapterScriptMessage plus one dependency resolved
 * by type.
 */
package app.di

import org.koin.core.qualifier.named

val ScriptMessageHandlerFactoryDefinition: org.koin.core.definition.Definition<app.navigation.EventBridge> = { app.navigation.EventBridge(get(named("JsonAdapterScriptMessage")), get()) }
