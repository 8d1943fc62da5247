/*
 * Supplies a Koin ViewModelOwner backed by the scope's ContactDetailsActivity with a null state
 * registry, for use in getViewModel calls.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.scope.Scope

class ContactDetailsViewModelProvider(private val scope: Scope) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(
            scope.get<ContactDetailsActivity>(),
            null
        )
    }
}
