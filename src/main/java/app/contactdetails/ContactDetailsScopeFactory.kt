package app.contactdetails

import org.koin.core.parameter.ParametersHolder

import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.scope.Scope

/**
 * Builds the fragment's holder using the activity's view model rather than a new one.
 */
object ContactDetailsScopeFactory : (Scope, ParametersHolder) -> ContactDetailsHolder {
    override fun invoke(ss: Scope, pp: ParametersHolder): ContactDetailsHolder {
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
