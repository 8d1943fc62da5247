package app.ui2

import jk.a_2
import scope.Scope2

/**
 * Stateless singleton that ignores both arguments and always yields an empty string.
 */
object EmptyScopeLambda : Function2<Scope2, a_2, String> {
    override fun invoke(p1: Scope2, p2: a_2): String = ""
}
