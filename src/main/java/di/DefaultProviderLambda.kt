/*
 * Koin definition that ignores its scope and parameters and returns a new KoinFragmentFactory.
 */
package di

import di.fragment.KoinFragmentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultProviderLambda: (Scope, ParametersHolder) -> KoinFragmentFactory = { _: Scope, _: ParametersHolder ->
  KoinFragmentFactory()
}
