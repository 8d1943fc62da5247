/*
 * Builds the fragment scope's ContactDetailsHolder from a dependency resolved in that scope and a
 * ContactDetailsViewModel taken from the scope's ContactDetailsActivity.
 * ContactDetailsViewModelProvider makes that activity the view model owner.
 */
package app.contactdetails

import org.koin.core.parameter.ParametersHolder

import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.koin.core.scope.Scope

object ContactDetailsScopeFactory : (Scope, ParametersHolder) -> ContactDetailsHolder {
    override fun invoke(ss: Scope, pp: ParametersHolder): ContactDetailsHolder {
        return ContactDetailsHolder(
            ss.get(),
            ss.get<ContactDetailsActivity>().getViewModel<ContactDetailsViewModel>(
                null,
                ContactDetailsViewModelProvider(ss),
                null
            )
        )
    }
}
