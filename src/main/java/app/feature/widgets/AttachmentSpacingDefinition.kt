package app.feature.widgets

import decoration.BottomItemDecoration
import util.dpToPxInt

object AttachmentSpacingDefinition : (mk.b_2, jk.a_2) -> BottomItemDecoration {
    /**
     * Spacing of 8 dp converted to pixels for the current screen density, with 0 for the second
     * value.
     */
    override fun invoke(scope: mk.b_2, parameters: jk.a_2): BottomItemDecoration = BottomItemDecoration(dpToPxInt(8), 0)
}
