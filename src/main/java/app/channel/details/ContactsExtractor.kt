package app.channel.details

import androidx.fragment.app.Fragment
import contactselect.SelectedContact
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContactsExtractor : Function2<Scope, DefinitionParameters, List<SelectedContact>> {
    /**
     * Requires the fragment to be attached to an activity; a missing "contacts" extra yields an
     * empty list.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = scope.get<Fragment>()
            .requireActivity()
            .intent
            .getParcelableArrayListExtra<SelectedContact>("contacts")
            ?: emptyList()
}
