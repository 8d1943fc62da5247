package app.di

import android.preference.PreferenceManager
import d.e_2
import jk.a_2
import mk.b_2

/**
 * Returns the default SharedPreferences for the resolved context.
 */
private val DefaultPreferencesDefinition = { scope: b_2, _: a_2 ->
    PreferenceManager.getDefaultSharedPreferences(e_2.b(scope))
}
