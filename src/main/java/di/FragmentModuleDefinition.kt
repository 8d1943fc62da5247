package di

import androidx.fragment.app.FragmentFactory
import injection.BeanDefinition
import injection.Kind
import modules.ModuleDefinition
import cache.key.Qualifier
import registry.addDefinition

/**
 * Registers one single-kind FragmentFactory definition under the module's qualifier, built by
 * DefaultProviderLambda, with no secondary types.
 */
val FragmentModuleDefinition: (ModuleDefinition) -> Unit = { koinModule ->
  val factory = DefaultProviderLambda
  val options = koinModule.options(false, false)
  val qualifier: Qualifier? = koinModule.qualifier
  val provider = BeanDefinition(
          qualifier,
          FragmentFactory::class,
          null, /* function */factory, /* type */
          Kind.Single, /* secondaryTypes */
          emptyList(), /* options */
          options
  )

  koinModule.definitions.addDefinition(provider)
}
