/*
 * Opens the contacts screen for managing a group channel's members. The base ContactsActivity
 * receives a new ManageGroupChannelContactsFragment and a ContactsListUi that Koin resolves on the
 * first createContactsUi call.
 */
package com.quaranix.messenger.android.feature.channel.details.group

import app.navigation2.BaseFragment
import channel.contacts.ContactsActivity
import channel.contacts.ContactsListUi
import app.channel.details.ManageGroupChannelContactsFragment
import org.koin.android.ext.android.inject

class ManageGroupChannelContactsActivity : ContactsActivity<ManageGroupChannelContactsFragment>() {
    private val presenterLazy: Lazy<ContactsListUi<ManageGroupChannelContactsFragment>> = inject()
    override fun createContactsFragment(): ManageGroupChannelContactsFragment = ManageGroupChannelContactsFragment()
    override fun createContactsUi(): ContactsListUi<ManageGroupChannelContactsFragment> = presenterLazy.value
}
