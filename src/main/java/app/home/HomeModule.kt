/*
 * Builds the Koin module for the home screen: inside a scope keyed to HomeActivity it declares the
 * home view model through HomeViewModelFactory and one scoped MutableLiveData<Long> counter.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 Home feature's dependencies.
 */
object HomeModule {
    val homeModule: Module = module(moduleDeclaration = HomeModuleDefinition)

    object HomeModuleDefinition : (Module) -> Unit {
        // Registers HomeViewModel as a factory within the HomeActivity scope
        override fun invoke(module: Module) {
            val scopeQualifier = TypeQualifier(HomeActivity::class)
            module.scope(scopeQualifier) {
                viewModel(definition = HomeViewModelFactory)
                // This qualifier string must match the one HomeViewModelFactory looks up, and one
                // instance is shared per scope.
                scoped(named("newTimelinePostsCounter")) { MutableLiveData<Long>() }
            }
        }
    }

}
