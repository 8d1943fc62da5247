/*
 * Registers one ContactsListUi for the contacts fragment per CreateChannelActivity scope.
 */
package app.createchannel2

import channel.contacts.ContactsListUi
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity

internal val CreateChannelModule = org.koin.dsl.module {
    scope<CreateChannelActivity> {
        scoped { ContactsListUi<app.createchannel2.CreateChannelContactsFragment>() }
    }
}
