/*
 * Supplies the unqualified bottom decoration for the homepage scope: 8 dp and 16 dp, each
 * converted to pixels, and false.
 */
package app.feature.widgets

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ui.decoration.BottomItemDecoration
import app.core.dpToPxInt

object ListSpacingDefinition : (Scope, ParametersHolder) -> BottomItemDecoration {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BottomItemDecoration = BottomItemDecoration(dpToPxInt(8), dpToPxInt(16), false)
}
