/*
 * Lets one LiveData Observer class serve ten unrelated consumers. Each public constructor pairs a
 * fixed kind code with one target type. onChanged casts both the target and the incoming value
 * back according to that code, so observing LiveData of the wrong type fails with a cast error at
 * runtime. Behaviour is chosen only by the constructor used, so a new consumer needs both a new
 * constructor and a matching branch.
 */
package app.feature.channel

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.logging.Logger2
import app.navigation2.ContentAppUiModel
import app.recyclerview.FirstPositionScroller
import app.recyclerview.LiveDataBinder
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import app.search.SearchFiltersFragment
import app.sync.ChannelRepository
import app.ui.observers.CallbackObserver
import app.ui3.getItemAnimatorDuration
import app.ui3.postViewDelayed
import com.quaranix.esa.engage.android.R
import app.databinding.FragmentPagesListBinding
import app.databinding.FragmentPasswordBinding
import app.databinding.OnBoardingLoginBinding
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel
import com.quaranix.messenger.android.feature.search.SearchActivity
import app.feature.settings.PasswordViewModel
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import com.quaranix.messenger.android.io.network.FileTransferService
import com.quaranix.messenger.android.ui.recyclerview.ScrollAction
import java.net.URI

/** Observer shared by several screens; [kind] selects the type of [target] and the reaction to a value. */
class ViewDataObserver private constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {

    constructor(activity: WebLoginActivity) : this(1, activity)

    constructor(activity: SearchActivity) : this(3, activity)

    constructor(activity: ShareReceiverActivity) : this(7, activity)

    constructor(repository: ChannelRepository) : this(8, repository)

    constructor(binding: OnBoardingLoginBinding) : this(0, binding)

    constructor(binding: FragmentPagesListBinding) : this(2, binding)

    constructor(binding: FragmentPasswordBinding) : this(5, binding)

    constructor(fragment: SearchFiltersFragment) : this(4, fragment)

    constructor(viewModel: PasswordViewModel) : this(6, viewModel)

    /**
     * Code 9 has no branch of its own and reaches the else branch. Any new code without a branch
     * would wrongly be cast to LiveDataBinder.
     */
    constructor(binder: LiveDataBinder) : this(9, binder)

    override fun onChanged(value: Any?) {
        when (kind) {
            // Shows the login error view with the message; a null message shows it empty. This
            // branch never hides the view.
            0 -> {
                val binding = target as OnBoardingLoginBinding
                val message = value as String?
                val errorTextView = binding.loginErrorTextView
                errorTextView.visibility = View.VISIBLE
                errorTextView.text = message
            }

            1 -> {
                val activity = target as WebLoginActivity
                val screenState = value as WebLoginViewModel.ScreenState?
                Logger2.log("ScreenTransition: $screenState")
                // Used as an expression so an unexpected state fails instead of being ignored.
                val transition: Unit = when (screenState) {
                    WebLoginViewModel.ScreenState.PROGRESS -> {
                        activity.signWebLogin.show()
                        activity.webViewHolder.webViewOverlay.visibility = View.VISIBLE
                    }

                    WebLoginViewModel.ScreenState.LOGIN -> {
                        activity.signWebLogin.hide()
                        activity.webViewHolder.webViewOverlay.visibility = View.GONE
                    }

                    // Success only navigates home and leaves the progress indicator and overlay as
                    // they were.
                    WebLoginViewModel.ScreenState.LOGIN_SUCCEEDED -> activity.navigator.openHome()
                    // A null state logs and does nothing else.
                    null -> Unit
                }
            }

            2 -> {
                val binding = target as FragmentPagesListBinding
                // The value must be a non-null Boolean; null fails the cast.
                binding.subscriptionSwipeRefreshLayout.isRefreshing = value as Boolean
            }

            3 -> {
                val activity = target as SearchActivity
                // A null message fails the non-null cast rather than being skipped.
                val text = value as String
                activity.showMessage(text)
            }

            4 -> {
                val fragment = target as SearchFiltersFragment
                @Suppress("UNCHECKED_CAST")
                val filters = value as List<SearchFilter>
                // Replaces the adapter's filter list in place and then redraws everything; an
                // empty list clears all filters.
                val adapter = fragment.adapter
                adapter.searchFilters.clear()
                adapter.searchFilters.addAll(filters)
                adapter.notifyDataSetChanged()
            }

            5 -> {
                val binding = target as FragmentPasswordBinding
                // The value must be a PasswordFragmentUiModel or null, and null is passed through
                // to the binding.
                binding.setPasswordState((value as ContentAppUiModel?) as PasswordViewModel.PasswordFragmentUiModel?)
            }

            6 -> {
                // A null string reaches CallbackObserver as "". Each emission adds the
                // reset-button string as a source of uiState.
                val viewModel = target as PasswordViewModel
                val text = value as String?
                viewModel.uiState.addSource(viewModel.getLiveString(R.string.security_reset_app_button), CallbackObserver(viewModel, text ?: ""))
            }

            7 -> {
                val activity = target as ShareReceiverActivity
                val uri = value as URI?
                if (uri != null) {
                    // Only a non-null URI opens contact details for the current user's own id,
                    // passing the shared avatar with editing enabled.
                    val navigator = activity.navigator
                    val contactId = activity.settings.userId
                    val intent = Intent(navigator.activity, ContactDetailsActivity::class.java)
                    intent.putExtra("contactId", contactId)
                    intent.putExtra("sharedAvatar", uri)
                    intent.putExtra("editProfileEnabled", true)
                    navigator.activity.startActivity(intent)
                }
            }

            // Keeps FileTransferService bound while the map has entries. For example, {} while
            // bound unbinds, a non-empty map while unbound binds, and null changes nothing.
            // isBound prevents a second bind or unbind.
            8 -> {
                val repository = target as ChannelRepository
                val map = value as Map<*, *>?
                if (map != null && map.isEmpty() && repository.isBound) {
                    try {
                        repository.context.unbindService(repository)
                    } catch (e: Throwable) {
                        Logger2.logError(e)
                    } finally {
                        // The flag is cleared even if unbinding throws, so a later non-empty map
                        // attempts a fresh bind.
                        repository.isBound = false
                    }
                } else if (map != null && !map.isEmpty() && !repository.isBound) {
                    // Storing bindService's result means a failed bind leaves the flag false, so
                    // the next non-empty map retries.
                    repository.isBound = repository.context.bindService(
                        Intent(repository.context, FileTransferService::class.java),
                        repository,
                        Context.BIND_AUTO_CREATE
                    )
                }
            }

            else -> {
                val binder = target as LiveDataBinder
                val list = value as PagedList<*>?
                if (list != null && list.size > 0 && binder.scrollAction == ScrollAction.SCROLL_TO_FIRST_POSITION) {
                    // Waits a quarter of the item animator's duration, for example 300 becomes 75,
                    // before scrolling. This happens only for a non-empty list when the binder
                    // asks to scroll to the first position.
                    val delay = binder.recyclerView.getItemAnimatorDuration() / 4
                    binder.recyclerView.postViewDelayed(delay, FirstPositionScroller(list, binder))
                }
            }
        }
    }
}
