/*
 * Koin factory that builds a horizontal, non-reversed LinearLayoutManager on the
 * SingleChannelActivity resolved from the scope; the parameters are not read.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

internal object LinearLayoutManagerFactory : (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinearLayoutManager {
        val context: Context = scope.get(SingleChannelActivity::class, null, null)
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
