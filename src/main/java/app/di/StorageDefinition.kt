/*
 * Koin definition that creates SessionPreferences from SharedPreferences and two more
 * dependencies; only the first get() names its type explicitly, and the other two are inferred
 * from the constructor's parameter types.
 */
package app.di

import android.content.SharedPreferences
import app.chat.storage.SessionPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StorageDefinition : Lambda<SessionPreferences>(2), Function2<Scope, ParametersHolder, SessionPreferences> {

    override fun invoke(scope: Scope, params: ParametersHolder): SessionPreferences = SessionPreferences(
        scope.get<SharedPreferences>(),
        scope.get(),
        scope.get()
    )

    companion object {
        val instance = StorageDefinition()
    }
}
