/*
 * Reads the selected contacts from the "contacts" parcelable list extra on the hosting activity's
 * intent, using an empty list when the extra is absent.
 */
package app.channel.details

import androidx.fragment.app.Fragment
import contactselect.SelectedContact
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactsExtractor : Function2<Scope, ParametersHolder, List<SelectedContact>> {
    /**
     * requireActivity throws if the fragment is not attached, so this must only be resolved after
     * attachment.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<Fragment>()
            .requireActivity()
            .intent
            .getParcelableArrayListExtra<SelectedContact>("contacts")
            ?: emptyList()
}
