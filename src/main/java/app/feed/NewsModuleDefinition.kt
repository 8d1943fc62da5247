package app.feed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object NewsModuleDefinition : (Module) -> Unit {
    // Registers HomeFeedsViewModel as a factory within the HomeFeedsFragment scope
    override fun invoke(module: Module): Unit {
        val qualifier = TypeQualifier(HomeFeedsFragment::class)
        module.scope(qualifier) {
            viewModel(null, HomeFeedsViewModelFactory)
        }
    }
}
