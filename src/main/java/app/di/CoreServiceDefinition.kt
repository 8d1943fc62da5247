/*
 * Supplies a fresh DefaultSettings built with no arguments; neither the scope nor the parameters
 * are used.
 */
package app.di

import app.core.DefaultSettings
import jk.ParametersHolder
import mk.Scope

object CoreServiceDefinition : Function2<Scope, ParametersHolder, DefaultSettings> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DefaultSettings {
        return DefaultSettings()
        } }
