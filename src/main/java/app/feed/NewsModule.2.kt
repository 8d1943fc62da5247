/*
 * Koin module scoping an empty string definition to FeedsContainerFragment.
 */
package app.feed

import org.koin.core.qualifier.named
import org.koin.dsl.module

val newsModule = module {
    scope(named<FeedsContainerFragment>()) {
        scoped<String>(definition = EmptyStringDefinition)
    }
}
