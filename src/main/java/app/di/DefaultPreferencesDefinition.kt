package app.di

import android.preference.PreferenceManager
import d.e_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the default SharedPreferences for the resolved context.
 */
private val DefaultPreferencesDefinition = { scope: Scope, _: ParametersHolder ->
    PreferenceManager.getDefaultSharedPreferences(e_2.b(scope))
}
