/*
 * Koin definition that builds a BottomItemDecoration from 2 dp, converted to pixels through the
 * scope Fragment's activity, and 0; requireActivity throws when unattached.
 */
package app.feed

import androidx.fragment.app.Fragment
import app.ui.decoration.BottomItemDecoration
import app.utils.DimensionUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SpanCountDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    val fragment = scope.get<Fragment>()
    val context = fragment.requireActivity()
    BottomItemDecoration(
        DimensionUtils.dpToPx(context, 2),
        0
    )
}
