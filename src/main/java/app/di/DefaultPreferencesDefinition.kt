/*
 * Provides the default SharedPreferences for the scope's Android context through
 * PreferenceManager, taking no resolution parameters.
 */
package app.di

import android.preference.PreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DefaultPreferencesDefinition = { scope: Scope, _: ParametersHolder ->
    PreferenceManager.getDefaultSharedPreferences(scope.androidContext())
}
