/*
 * Contacts screen for choosing members of a new group channel. It supplies a GroupChannelFragment
 * and a ContactsListUi resolved from the scope to the ContactsActivity base, and forwards activity
 * results to that fragment.
 */
package com.quaranix.messenger.android.feature.createchannel.group

import android.content.Intent
import app.createchannel.GroupChannelFragment
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import app.navigation2.BaseFragment
import channel.contacts.ContactsActivity
import channel.contacts.ContactsListUi

internal class CreateGroupChannelActivity : ContactsActivity<GroupChannelFragment>() {

    /**
     * Resolved lazily, so the scope lookup happens once, on first use by createContactsUi.
     */
    private val viewModel: ContactsListUi<GroupChannelFragment> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ContactsListUi<GroupChannelFragment>>() }

    override fun createContactsFragment(): GroupChannelFragment {
        return GroupChannelFragment()
    }

    override fun createContactsUi(): ContactsListUi<GroupChannelFragment> {
        return viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After the base handling, the result goes to the fragment. The cast assumes
        // contactsFragment is the GroupChannelFragment built by createContactsFragment.
        super.onActivityResult(requestCode, resultCode, data)
        (contactsFragment as GroupChannelFragment).onActivityResult(requestCode, resultCode, data)
    }
}
