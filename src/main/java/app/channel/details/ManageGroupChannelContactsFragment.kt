/*
 * Lets the user change who belongs to a group channel. Through its overrides it gives
 * BaseManageGroupChannelFragment the injected adapters, a layout manager and a selection view
 * model. It also decides when the submit button is visible. In update() it sends the channel id,
 * the group name and the ids of the currently selected contacts to GroupChannelViewModel, whose
 * loading state is forwarded to an ObserverDispatcher for this fragment.
 */
package app.channel.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import contactselect.BaseManageGroupChannelFragment
import contactselect.SelectedContact
import contactselect.SelectedContactsViewModel
import app.model.Contact
import app.model.ContactItemKey
import app.observer.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.android.ext.android.inject

class ManageGroupChannelContactsFragment : BaseManageGroupChannelFragment() {

	private val injectedContactsAdapter: BaseContactsAdapter<ContactItemKey, *> by inject()
	/**
	 * Qualified by name to pick the SelectedContactsLayoutManager definition rather than any other
	 * LinearLayoutManager.
	 */
	private val layoutManager2: LinearLayoutManager by inject(named("SelectedContactsLayoutManager"))

	private val selectedContactsAdapter: SelectedContactsAdapter by inject()
	/**
	 * Both view models are obtained through Koin with this fragment as their owner, so they
	 * survive configuration changes along with it.
	 */
	private val selectionViewModel: SelectedContactsViewModel by viewModel()

	private val groupViewModel: GroupChannelViewModel by viewModel()
	/**
	 * The channel id and group name are the named strings read from the activity intent by the
	 * providers, resolved lazily on first use.
	 */
	private val channelId: String by inject(named("ChannelId"))
	private val groupName: String by inject(named("GroupName"))
	/** The members the screen opened with, from the intent. */
	private val initialContacts: List<Contact> by inject()

	override val manageViewModel: SelectedContactsViewModel
		get() = selectionViewModel

	override val contactsAdapter: BaseContactsAdapter<ContactItemKey, *>
		get() = injectedContactsAdapter

	override val selectedAdapter: SelectedContactsAdapter
		get() = this.selectedContactsAdapter

	override val selectionEnabled = false

	override fun createLayoutManager(): LinearLayoutManager =
		layoutManager2

	/** The layout manager of the contacts list itself; the selected strip has its own. */
	fun onCreateContacts(): LinearLayoutManager = LinearLayoutManager(requireContext())

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Observing in onCreate with the fragment itself as owner registers the observer once per
		// fragment instance rather than once per created view.
		groupViewModel.loadingState.observe(this, ObserverDispatcher(this))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, ): View? {
		val result = super.onCreateView(inflater, container, savedInstanceState)

		// The title is set only after super.onCreateView returns, once the base class has produced
		// the view and binding.
		binding.searchToolbar.getSearchToolbar().setTitle(getString(R.string.messaging_channel_manage_participants_title))

		return result
	}

	override fun updateSubmitButton(selectedContacts: List<SelectedContact>) {
		// The submit button shows once the selection differs from the members the screen opened with.
		if (selectedContacts.map { it.contact.id }.toSet() != initialContacts.map { it.id }.toSet()) binding.addButton.show() else binding.addButton.hide()
	}

	override fun update() {
		groupViewModel.update(
			channelId = channelId,
			groupName = groupName,
			members = manageViewModel.selectedContactsLiveData.value?.map { it.contact.id }.orEmpty()
		)
	}

	companion object {
		const val INITIAL_STATE = 0
	}
}
