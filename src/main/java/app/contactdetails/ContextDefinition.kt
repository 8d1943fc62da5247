/*
 * Gives the scope a ToastPresenter that shows toasts with the ContactDetailsActivity as its
 * context.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.ToastPresenter

val contextDefinition: Scope.(ParametersHolder) -> ToastPresenter = {
    ToastPresenter(context = get<ContactDetailsActivity>())
}
