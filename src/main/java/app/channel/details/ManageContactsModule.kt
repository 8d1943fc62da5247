/*
 * Gives each ManageGroupChannelContactsActivity scope a single ContactsListUi built by
 * ManageContactsFactory.
 */
package app.channel.details

import com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsActivity
import org.koin.dsl.module

internal val manageContactsModule = module {
    scope<ManageGroupChannelContactsActivity> {
        scoped(definition = ManageContactsFactory)
    }
}
