/*
 * Base activity that hosts one contacts fragment of type F. onCreate reuses the fragment restored
 * under a fixed tag or creates and adds a new one, then builds the layout holding its container.
 * Back presses reach that fragment first.
 */
package channel.contacts

import common.ui.activity.BaseActivity
import android.os.Bundle
import callback.FragmentAttachCallback
import com.quaranix.esa.engage.android.R
import app.navigation2.BaseFragment
import org.jetbrains.anko.setContentView

abstract class ContactsActivity<F : BaseFragment> : BaseActivity() {

    //region Abstract/Lateinit

    lateinit var contactsFragment: F

    /**
     * Called only when no fragment is found under the tag, so a fragment restored after recreation
     * is reused instead.
     */
    abstract fun createContactsFragment(): F
    /**
     * The returned layout must contain create_channel_contact_list_fragment_container, because the
     * transaction adds the fragment into it.
     */
    abstract fun createContactsUi(): ContactsListUi<F>

    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create contact list fragment or attach existing one
        supportFragmentManager.run {
            // The unchecked cast assumes that whatever sits under the tag is an F created by this
            // activity.
            contactsFragment = (findFragmentByTag(CONTACTS_LIST_FRAGMENT_TAG) ?: createContactsFragment().also {
                // commit() runs the transaction later, so the container built by setContentView
                // below exists by then.
                beginTransaction()
                    .add(R.id.create_channel_contact_list_fragment_container, it, CONTACTS_LIST_FRAGMENT_TAG)
                    .runOnCommit(FragmentAttachCallback(it))
                    .commit()
            }) as F
        }

        createContactsUi().setContentView(this)
    }

    override fun onBackPressed() {
        // The fragment gets the first chance to consume the back press
        if (!contactsFragment.handleBackPressed()) {
            // The default behaviour, such as finishing the activity, runs only when the fragment
            // returns false.
            super.onBackPressed()
        }
    }

    //endregion

    //region Others

    companion object {
        const val NO_FLAGS = 0
        private const val CONTACTS_LIST_FRAGMENT_TAG = "tag_contacts_fragment"
    }

    //endregion
}
