/*
 * Supplies the attachment spacing decoration for the homepage scope: 8 dp converted to pixels,
 * with a second value of 0.
 */
package app.feature.widgets

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ui.decoration.BottomItemDecoration
import app.core.dpToPxInt

object AttachmentSpacingDefinition : (Scope, ParametersHolder) -> BottomItemDecoration {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BottomItemDecoration = BottomItemDecoration(dpToPxInt(8), 0)
}
