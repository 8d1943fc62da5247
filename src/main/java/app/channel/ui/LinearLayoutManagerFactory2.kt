/*
 * Creates a horizontal LinearLayoutManager that is not reversed, bound to the Activity found in
 * the Koin scope.
 */
package app.channel.ui

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LinearLayoutManagerFactory2 : (Scope, ParametersHolder) -> LinearLayoutManager {

    override fun invoke(scope: Scope, params: ParametersHolder): LinearLayoutManager {
        // Each call returns a new instance.
        return LinearLayoutManager(scope.get(Activity::class), LinearLayoutManager.HORIZONTAL, false)
    }
}
