/*
 * Koin definition that reads the create-item permission flag from the timeline fragment's
 * arguments.
 */
package app.timeline

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreatePermissionResolver : (Scope, ParametersHolder) -> Boolean {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Boolean = with(p1) {
        val bundle = get<TimelineFragment>().arguments
        val name = bundle?.getBoolean("createTimelineItemPermission")

        // Bundle.getBoolean already returns false for a missing key, so the fallback only covers a
        // null arguments bundle.
        return name ?: false
    }
}
