package app.di

import androidx.fragment.app.c0_2
import androidx.fragment.app.q_2
import container.Scope
import parameter.ParametersHolder

/**
 * Supplies the c0_2 taken from the activity passed in as a definition parameter.
 */
internal object ActivityProviderDefinition : (Scope, ParametersHolder) -> c0_2 {

    // The activity is passed as the first definition parameter
    override fun invoke(scope: Scope, params: ParametersHolder): c0_2 =
        (ParameterHelper.componentAt(scope, "\$this\$single", params, "\$dstr\$activity", q_2::class.java, 0) as q_2).c0()
}
