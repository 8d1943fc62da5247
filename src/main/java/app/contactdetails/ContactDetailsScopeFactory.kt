package app.contactdetails

import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.scope.Scope

/**
 * Builds the fragment's holder using the activity's view model rather than a new one.
 */
object ContactDetailsScopeFactory : (Scope, jk.a_2) -> ContactDetailsHolder {
    override fun invoke(ss: Scope, pp: jk.a_2): ContactDetailsHolder {
        return ContactDetailsHolder(
            ss.get(),
            ss.getViewModel(
                null,
                null,
                ContactDetailsViewModelProvider(ss),
                ContactDetailsViewModel::class,
                null
            )
        )
    }
}
