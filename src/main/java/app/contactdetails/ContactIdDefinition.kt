/*
 * Reads the "contactId" extra from the activity's intent, which is null when the extra is absent.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val contactIdDefinition: Scope.(ParametersHolder) -> String? = {
    get<ContactDetailsActivity>().intent.getStringExtra("contactId")
}
