/*
 * Supplies Koin parameters holding the given MainActivity, so definitions resolved with it receive
 * that activity as parameter.
 */
package app.router

import com.quaranix.messenger.android.feature.main.MainActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class MainActivityProvider(
    val activity: MainActivity
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(activity)
    }

}
