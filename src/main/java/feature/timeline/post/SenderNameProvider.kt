/*
 * Supplies the sender name from the activity intent's "senderName" extra. When the extra is
 * missing it returns "", so the result is never null.
 */
package feature.timeline.post

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SenderNameProvider : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, params: ParametersHolder): String {
        val extra = (scope.get(Activity::class, null, null) as Activity).intent
            .getStringExtra("senderName")
        return if (extra == null) "" else extra
    }
}
