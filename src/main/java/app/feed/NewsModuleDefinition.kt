/*
 * Registers HomeFeedsViewModel in a module. It creates a scope keyed by HomeFeedsFragment and adds
 * a factory bean definition, using HomeFeedsViewModelFactory and Kind.Factory, to that scope's
 * definitions. It then marks the definition as a view model and records the scope's qualifier on
 * the module.
 */
package app.feed

import androidx.appcompat.widget.v_2
import app.util.addDefinition
import cache.key.Qualifier
import cache.key.TypeKey
import injection.BeanDefinition
import injection.Kind
import injection.Options
import injection.ModuleDefinition
import viewmodel.ViewModelDefinitions

object NewsModuleDefinition : (ModuleDefinition) -> Unit {
    // Registers HomeFeedsViewModel as a factory within the HomeFeedsFragment scope
    override fun invoke(module: ModuleDefinition): Unit {
        val qualifier = TypeKey(HomeFeedsFragment::class)
        val scope = v_2(qualifier, module.definitions)
        val options = Options(false, false)
        val beanDefinition = BeanDefinition(
            scope.m as Qualifier,
            HomeFeedsViewModel::class,
            null,
            HomeFeedsViewModelFactory,
            Kind.Factory,
            emptyList(),
            options
        )
        addDefinition(scope.n as HashSet<BeanDefinition<*>>, beanDefinition)
        ViewModelDefinitions.markAsViewModel(beanDefinition)
        // The qualifier is only added to module.scopes after the definition has been placed and
        // marked.
        module.scopes.add(qualifier)
    }
}
