/*
 * Reads the "sharedAvatar" extra from the activity's intent. If it is missing or not a URI,
 * URI.create("") is used instead.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.net.URI

val sharedAvatarDefinition: Scope.(ParametersHolder) -> URI = {
    get<ContactDetailsActivity>().intent.getSerializableExtra("sharedAvatar") as? URI ?: URI.create("")
}
