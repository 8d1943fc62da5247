/*
 * Koin definition that builds a LanguageAdapter with an empty list, using the scoped
 * LanguageActivity as its selection listener.
 */
package app.settings

import com.quaranix.messenger.android.feature.settings.LanguageActivity
import org.koin.core.parameter.ParametersHolder as InjectionParams
import org.koin.core.scope.Scope as Scope2

internal val LanguageAdapterFactory : Function2<Scope2, InjectionParams, app.settings.LanguageAdapter> =
    { scope, _ ->

        LanguageAdapter(
            emptyList(),
            scope.get(LanguageActivity::class, null, null)
        )
    }
