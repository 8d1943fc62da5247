package app.feature.widgets

import decoration.BottomItemDecoration
import util.dpToPxInt

object ListSpacingDefinition : (mk.b_2, jk.a_2) -> BottomItemDecoration {
    /**
     * Uses 8 dp and 16 dp, both converted to pixels, with the flag false.
     */
    override fun invoke(scope: mk.b_2, parameters: jk.a_2): BottomItemDecoration = BottomItemDecoration(dpToPxInt(8), dpToPxInt(16), false)
}
