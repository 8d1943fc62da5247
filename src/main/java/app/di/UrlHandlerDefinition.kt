/*
 * Creates the URL listener by handing it the resolving scope itself.
 */
package app.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UrlHandlerDefinition : Lambda<UrlHandler>(2), Function2<Scope, ParametersHolder, UrlHandler> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UrlHandler {
    // Passing the scope lets UrlHandler resolve CrashProxy on demand, so building the handler
    // needs no CrashProxy yet.
    return UrlHandler(p1)
  }
}
