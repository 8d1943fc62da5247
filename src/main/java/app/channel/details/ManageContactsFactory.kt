/*
 * Creates a ContactsListUi typed to ManageGroupChannelContactsFragment and does not use the scope
 * parameters.
 */
package app.channel.details

import channel.contacts.ContactsListUi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ManageContactsFactory : Function2<Scope, ParametersHolder, ContactsListUi<*>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactsListUi<*> {
        // As a scoped definition, one instance is kept per activity scope.
        return ContactsListUi<ManageGroupChannelContactsFragment>()
    }
}
