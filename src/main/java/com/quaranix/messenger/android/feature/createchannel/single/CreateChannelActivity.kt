/*
 * Hosts the one-to-one channel picker by giving the generic ContactsActivity a new
 * CreateChannelContactsFragment and a ContactsListUi resolved from Koin. changeFragment can hand
 * off to the group channel picker.
 */
package com.quaranix.messenger.android.feature.createchannel.single

import app.createchannel2.CreateChannelContactsFragment
import app.navigation2.BaseFragment
import channel.contacts.ContactsActivity
import channel.contacts.ContactsListUi
import org.koin.android.ext.android.inject

class CreateChannelActivity : ContactsActivity<CreateChannelContactsFragment>() {

    private val presenterFactory: ContactsListUi<CreateChannelContactsFragment> by inject()

    override fun createContactsFragment(): CreateChannelContactsFragment = CreateChannelContactsFragment()

    override fun createContactsUi(): ContactsListUi<CreateChannelContactsFragment> = presenterFactory

    /** Leaves the one-to-one picker for the group channel picker. */
    fun changeFragment() {
        startActivity(android.content.Intent(this, com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity::class.java))
        // Finishing after the start removes this screen from the back stack, so Back from the
        // group picker does not return here.
        finish()
    }

}
