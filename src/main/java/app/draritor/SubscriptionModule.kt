package app.draritor

import org.koin.dsl.module

/**
 * Declares a Koin scope for PageInfoFragment with nothing registered in it.
 */
val SubscriptionModule = module {
    // Scope bound to PageInfoFragment, without own definitions
    scope<PageInfoFragment> {
    }
}
