/*
 * Screen that shows the contacts picked for a new group channel and passes them on to the
 * group-name step. It fills the base class's overrides with pieces injected by Koin: the view
 * model, a layout manager looked up by qualifier, the selected-contacts adapter and the contacts
 * adapter. The name returned from the group-name screen is kept in groupName. A later update()
 * sends that last returned name forward with the current selection.
 */
package app.createchannel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ContactItemKey
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import contactselect.BaseManageGroupChannelFragment
import contactselect.SelectedContactsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class GroupChannelFragment : BaseManageGroupChannelFragment() {

    /**
     * Resolved lazily from Koin on first access, so the fragment scope must already be able to
     * build it.
     */
    private val manageViewModel2: SelectedContactsViewModel by viewModel()

    /**
     * The qualifier string must match the name used in the fragment-scoped module definition, or
     * Koin cannot resolve this binding.
     */
    private val layoutManager3 by inject<LinearLayoutManager>(named("SelectedContactsLayoutManager"))
    private val selectedAdapter2 by inject<SelectedContactsAdapter>()

    override val manageViewModel get() = manageViewModel2

    override val selectedAdapter get() = selectedAdapter2

    override fun createLayoutManager(): LinearLayoutManager {
        return layoutManager3
    }

    val baseAdapter by inject<BaseContactsAdapter<ContactItemKey, *>>()

    override val contactsAdapter: BaseContactsAdapter<ContactItemKey, *> get() {
        return baseAdapter
    }

    override val selectionEnabled = false

    /**
     * Starts empty, so the first navigation passes "" until a result from the group-name screen
     * has been stored.
     */
    private var groupName = ""

    override fun update() {
        // A null or empty selection skips navigation entirely, so update() with no contacts chosen
        // does nothing.
        if (!manageViewModel.selectedContactsLiveData.value.isNullOrEmpty()) {
            manageViewModel.selectedContactsLiveData.value?.let {
                // Each selected entry is reduced to its contact before it is handed to the
                // navigator.
                navigator.navigateToGroupName(
                    it.map { it.contact },
                    groupName
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one used when opening the group name screen
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing intent or missing "groupName" extra leaves the previously stored name
            // unchanged.
            if (data != null) {
                val groupNameResult = data.getStringExtra("groupName")
                if (groupNameResult != null) {
                    groupName = groupNameResult
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar is set up only after super.onCreateView returns, so it acts on the view the
        // base class produced.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.searchToolbar.getSearchToolbar().apply {
            setTitle(getString(R.string.messaging_create_group_channel))
            setTitleTextAppearance(context, R.style.TextStyle_Engage_AppBarTitle_DetailScreen)
        }
        return view
    }
}
