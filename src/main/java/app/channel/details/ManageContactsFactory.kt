package app.channel.details

import channel.contacts.ContactsListUi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManageContactsFactory : Function2<Scope, DefinitionParameters, ContactsListUi<*>> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactsListUi<*> {
        // The parameters are ignored; each call builds a new list UI.
        return ContactsListUi<Any>()
    }
}
