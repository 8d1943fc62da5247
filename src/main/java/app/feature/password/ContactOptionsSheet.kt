/*
 * A bottom sheet of actions on one channel member. onAttach resolves ChannelMemberActionsViewModel
 * through the host activity's scope. onCreateDialog then binds that view model, reads the contact
 * and channel from the arguments, and picks which of the promote, demote and remove rows to show.
 * Every row click goes through ContactActionClickListener to onAction, which calls the view model
 * and dismisses the sheet. The view model must be set before the dialog is built, so this relies
 * on Android attaching the fragment before it creates the dialog.
 */
package app.feature.password

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.chat.storage.SessionPreferences
import app.databinding.BottomSheetChannelContactBinding
import app.download.FileDownloadUtils
import app.model.Channel as Channel2
import app.model.Contact
import app.observer.ObserverDispatcher
import common.ui.activity.BaseActivity
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.getKoin

class ContactOptionsSheet : BottomSheetDialogFragment() {

    // both resolved from the root scope of the Koin container
    private val sessionModel: AppNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The host activity is passed as the definition's parameter, so this throws
        // ClassCastException if the host is not a BaseActivity. Being lazy, it is only resolved on
        // first use, once an activity is attached.
        getKoin()
            .get(AppNavigator::class, null) { FileDownloadUtils.parametersOf(requireActivity() as BaseActivity) }
    }

    private val userModel: SessionPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin()
            .get(SessionPreferences::class, null, null)
    }

    /**
     * Set in onAttach and read by onCreateDialog and onAction.
     */
    private lateinit var viewModel: ChannelMemberActionsViewModel
    lateinit var binding: BottomSheetChannelContactBinding
    private lateinit var channel: Channel2
    lateinit var contact: Contact
    private lateinit var promote: TextView
    private lateinit var demote: TextView
    lateinit var remove: TextView

    companion object {

        private const val DEFAULT_FLAGS = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that is not a BaseActivity throws ClassCastException here.
        val owner = context as BaseActivity
        viewModel = FileDownloadUtils.resolveViewModel(
            owner.scope,
            null,
            null,
            { org.koin.androidx.viewmodel.ViewModelOwner(owner, null) },
            ChannelMemberActionsViewModel::class,
            null
        )
        // The activity is the lifecycle owner here, so this observation lasts as long as the
        // activity, not the sheet.
        viewModel.adminState.observe(owner, ViewStateObserver(owner, 0))
    }

    @SuppressLint("WrongConstant")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = BottomSheetChannelContactBinding.inflate(dialog.layoutInflater).apply {
            setContact(viewModel)
            // The binding's LiveData expressions then update only while this fragment's lifecycle
            // is active.
            setLifecycleOwner(this@ContactOptionsSheet)
        }
        promote = binding.bottomSheetChannelContactPromote
        demote = binding.bottomSheetChannelContactDemote
        remove = binding.bottomSheetChannelContactRemoveContact
        binding.bottomSheetChannelContactViewContact.setOnClickListener(ContactActionClickListener(this, 0))
        dialog.setContentView(binding.root)
        // Missing arguments fall back to the EMPTY objects rather than failing.
        val target = arguments?.getParcelable<Contact>("contact") ?: Contact.EMPTY
        contact = target
        channel = arguments?.getParcelable<Channel2>("channel") ?: Channel2.EMPTY
        val targetId = contact.id
        val user = userModel.userId
        // The rows are hidden and the sheet goes straight to the contact when the viewer is the
        // target, has a blank id, or is not listed in admins (null admins counts as not listed).
        // Example: user "a", target "b", admins ["a","b"], GROUP hides only promote; admins ["a"],
        // GROUP falls to the last branch and hides demote; admins ["a"], SINGLE hides all rows.
        if (user == targetId || user.isBlank() || channel.admins?.contains(user) != true) {
            promote.visibility = View.GONE
            demote.visibility = View.GONE
            remove.visibility = View.GONE
            // openContactChat dismisses in its finally block, so in this branch the sheet closes
            // while its dialog is still being created.
            openContactChat()
        } else if (channel.admins?.contains(targetId) == true && channel.type == ChannelType.GROUP) {
            promote.visibility = View.GONE
        } else if (channel.type == ChannelType.SINGLE) {
            promote.visibility = View.GONE
            demote.visibility = View.GONE
            remove.visibility = View.GONE
            openContactChat()
        } else demote.visibility = View.GONE
        // Listeners are attached to all three rows; rows set to GONE get no clicks.
        promote.setOnClickListener(ContactActionClickListener(this, 1))
        demote.setOnClickListener(ContactActionClickListener(this, 2))
        remove.setOnClickListener(ContactActionClickListener(this, 3))
        return dialog
    }

    /** Runs the sheet's action [kind]: 0 view the contact, 1 make admin, 2 remove admin, 3 remove. */
    fun onAction(kind: Int) {
        when (kind) {
            0 -> openContactChat()
            1 -> viewModel.makeAdmin(channel.id, contact)
            2 -> viewModel.removeAdmin(channel.id, contact)
            else -> viewModel.removeMember(channel.id, contact)
        }
        // The sheet closes after every action.
        dismiss()
    }

    private fun openContactChat() {
        try {
            // Bundle.getBoolean gives false for a missing key, so the default of true applies only
            // when the fragment has no arguments at all.
            sessionModel.openContactDetails(contact.id, arguments?.getBoolean("recreateHomeActivity") ?: true)
        } catch (e: Exception) {
            // Any exception from navigation is swallowed, and the sheet starts observing the view
            // model's noPermissionLabel instead.
            viewModel.noPermissionLabel.observe(this, ObserverDispatcher(this))
        } finally {
            // Runs whether navigation succeeded or threw.
            dismiss()
        }
    }
}

/** The channel member sheet under the name its callers and its fragment tag use. */
typealias ChannelContactBottomSheet = ContactOptionsSheet

/** Click listener of the sheet's rows; [kind] picks the action, see [ContactOptionsSheet.onAction]. */
class ContactActionClickListener(private val sheet: ContactOptionsSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view is ignored; only kind matters.
        sheet.onAction(kind)
    }
}
