/*
 * Builds the list's BottomItemDecoration from constants alone, with 16 passed through dpToPxInt as
 * its second argument; nothing is read from the scope.
 */
package app.observer

import app.core.dpToPxInt
import app.ui.decoration.BottomItemDecoration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DividerDecorationFactory : Function2<Scope, ParametersHolder, BottomItemDecoration> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BottomItemDecoration {
        return BottomItemDecoration(0, dpToPxInt(16), false)
    }
}
