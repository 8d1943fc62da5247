/*
 * A Koin definition function that ignores its scope and parameters and returns a fixed String.
 */
package app.ui2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object EmptyScopeLambda : Function2<Scope2, ParametersHolder, String> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): String = ""
}
