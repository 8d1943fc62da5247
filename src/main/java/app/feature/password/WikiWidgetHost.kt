/*
 * A base activity for channel details screens. Subclasses supply the view model, the members
 * adapter and the header binding. onCreate reads the recreateHomeActivity extra, then registers
 * ChannelObserver instances whose kind selects the reaction. Member pages arrive through
 * submitMembers, which binds the header with the current load state before handing the list to the
 * adapter. confirmLeaveOrArchive turns the view model's dialog state into an AlertDialog whose
 * positive button calls leaveChannel.
 */
package app.feature.password

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.ui2.DialogUiModel
import com.quaranix.messenger.android.feature.channel.details.LeaveState
import androidx.paging.PagedList
import app.core.ContactHelper
import app.core.observeResourceStates
import app.model.ChannelMemberItem
import app.paging.ViewState
import app.repository2.TranslationsProvider
import app.ui2.MessageArgs
import app.util.ViewFinder
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import common.ui.activity.BaseActivity

abstract class WikiWidgetHost<T : ChannelDetailsViewModel>(contentLayoutId: Int = 0) : BaseActivity(contentLayoutId) {

    abstract val viewModel: T

    protected abstract val membersAdapter: ChannelMembersAdapter

    /**
     * Resolved from this activity's Koin scope on first use.
     */
    protected val memberService: ContactHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(ContactHelper::class, null, null)
    }

    private val channelService: TranslationsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(TranslationsProvider::class, null, null)
    }

    /**
     * Stays false until onCreate, which assigns it from the intent.
     */
    var recreateHome = false

    /** Whether leaving the details recreates Home; handed on to the member sheet. */
    val recreateHomeActivity: Boolean
        get() = recreateHome
    protected abstract fun bindChannelHeader(loadState: ViewState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean gives false when the extras lack the key; true is used only when the intent
        // has no extras.
        recreateHome = intent.extras?.getBoolean("recreateHomeActivity") ?: true
        // Subclasses' viewModel must already be usable here, since the observers are registered
        // during onCreate.
        observeViewModel()
    }

    protected open fun submitMembers(members: PagedList<ChannelMemberItem>) {
        // The load state is read when each page list arrives, so the header matches that delivery.
        val loadState = ViewFinder.getLoadState(viewModel.members)
        bindChannelHeader(loadState)
        // No commit callback is needed.
        membersAdapter.submitList(members, null)
    }

    open fun confirmLeaveOrArchive(isLeave: Boolean) {
        val labelKey = if (isLeave) R.string.messaging_channel_leave_confirmation else R.string.messaging_channel_archive_confirmation
        val actionKey = if (isLeave) R.string.shared_leave else R.string.shared_archive
        // Each call registers another observer on the dialog state, scoped to this activity's
        // lifecycle.
        viewModel.dialogState.observeResourceStates(
            MessageArgs(labelKey, null),
            MessageArgs(labelKey, null),
            MessageArgs(actionKey, null),
            MessageArgs(R.string.shared_cancel, null)
        ).observe(this, ChannelObserver(this, 3))
    }

    protected open fun observeViewModel() {
        viewModel.members.observe(this, ChannelObserver(this, 0))
        viewModel.detailsState.observe(this, ChannelObserver(this, 1))
        viewModel.channel.observe(this, ChannelObserver(this, 2))
    }

    companion object {
        private const val DEFAULT_LIMIT = 0
    }

    /**
     * Observer of the host's view model: kind 0 submits the members, 1 closes the screen once the
     * channel is left, 2 refreshes the menu for a changed channel, 3 shows the leave or archive
     * confirmation, whose positive button leaves the channel.
     */
    class ChannelObserver(private val host: WikiWidgetHost<*>, private val kind: Int) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            when (kind) {
                // The safe cast checks only that the value is a PagedList, because the element
                // type is erased; any other value is ignored.
                0 -> (value as? PagedList<ChannelMemberItem>)?.let { host.submitMembers(it) }
                // LeaveState values other than LEFT are ignored.
                1 -> if (value == LeaveState.LEFT) host.finish()
                2 -> host.invalidateOptionsMenu()
                else -> {
                    // Kind 3 and any other unlisted kind reach here, and a value that is not a
                    // DialogUiModel throws ClassCastException.
                    val dialog = value as DialogUiModel
                    AlertDialog.Builder(host)
                        .setTitle(dialog.title)
                        .setMessage(dialog.message)
                        .setPositiveButton(dialog.positiveButtonText) { _, _ -> host.viewModel.leaveChannel() }
                        .setNegativeButton(dialog.negativeButtonText, null)
                        .show()
                }
            }
        }
    }
}
