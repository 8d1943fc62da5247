/*
 * Koin definition that builds a vertical, non-reversed LinearLayoutManager for the language list.
 * It uses the scoped LanguageActivity as its context, so it must be resolved inside that
 * activity's scope.
 */
package app.settings

import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import org.koin.core.parameter.ParametersHolder as InjectionParams
import org.koin.core.scope.Scope as Scope2

internal val LayoutManagerFactory: Function2<Scope2, InjectionParams, LinearLayoutManager> =
    { scope, _ ->
        val activity: LanguageActivity = scope.get(LanguageActivity::class, null, null)
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }
