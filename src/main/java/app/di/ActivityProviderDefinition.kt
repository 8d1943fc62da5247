package app.di

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Supplies the FragmentManager taken from the activity passed in as a definition parameter.
 */
internal object ActivityProviderDefinition : (Scope, ParametersHolder) -> FragmentManager {

    // The activity is passed as the first definition parameter
    override fun invoke(scope: Scope, params: ParametersHolder): FragmentManager =
        (params.elementAt<FragmentActivity>(0, FragmentActivity::class) as FragmentActivity).supportFragmentManager
}
