/*
 * Builds the ContactDetailsHolder for the activity scope, pairing a context with the activity's
 * ContactDetailsViewModel.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The context is the one registered through androidContext, not the activity itself.
 */
val scopedDefinition: Scope.(ParametersHolder) -> ContactDetailsHolder = {
    ContactDetailsHolder(
        context = androidContext(),
        // The view model is bound to the activity's ViewModelStore.
        viewModel = get<ContactDetailsActivity>().getViewModel<ContactDetailsViewModel>(
            owner = { ViewModelOwner(get<ContactDetailsActivity>(), null) }
        )
    )
}
