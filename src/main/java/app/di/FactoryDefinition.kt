/*
 * Builds a PathMatcher with no arguments on each call; neither the scope nor the parameters are
 * read.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.navigation.PathMatcher

internal object FactoryDefinition : (Scope, ParametersHolder) -> PathMatcher {

    override fun invoke(scope: Scope, params: ParametersHolder): PathMatcher =
        PathMatcher()
}
