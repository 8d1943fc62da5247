/*
 * Registers DefaultProviderLambda in the given Koin module as a single FragmentFactory definition.
 */
package di

import androidx.fragment.app.FragmentFactory
import org.koin.core.module.Module

val FragmentModuleDefinition: (Module) -> Unit = { koinModule ->
  val factory = DefaultProviderLambda
  koinModule.single<FragmentFactory>(definition = factory)
}
