/*
 * Builds a MimeTypeResolver with no dependencies and ignores both scope and parameters, so each
 * invocation returns a new instance.
 */
package app.di

import app.sync.MimeTypeResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleStoreProvider : Function2<Scope, ParametersHolder, MimeTypeResolver> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MimeTypeResolver {
    return MimeTypeResolver()
  }
}
