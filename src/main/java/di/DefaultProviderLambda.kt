package di

import di.fragment.KoinFragmentFactory
import parameter.ParametersHolder
import scope.Scope2

/**
 * Ignores scope and parameters, and each call builds a new KoinFragmentFactory.
 */
val DefaultProviderLambda: (Scope2, ParametersHolder) -> KoinFragmentFactory = { _: Scope2, _: ParametersHolder ->
  KoinFragmentFactory()
}
