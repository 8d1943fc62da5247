/*
 * Routes LiveData updates for many unrelated screens through one Observer class, whose kind field
 * picks which branch of onChanged handles each value. Each public constructor fixes a kind and
 * stores a receiver and an argument in the three final fields. onChanged then casts those two
 * fields and the incoming value back to that branch's types and acts on them. Several branches
 * copy a value into a MediatorLiveData and then remove their own source once a final value
 * arrives, so they observe only until a result is in. Apart from the three fields set at
 * construction, the class keeps no state.
 */
package app.ui.observers

import androidx.paging.PagedList
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LifecycleOwner
import app.sync.FileTransferManager.DownloadState
import app.ui3.postAfterItemAnimations
import app.ui3.showKeyboard
import app.wiki.CommunityDetailsViewModel
import app.databinding.CommunitiesListBinding as CommunitiesBinding
import app.databinding.CommunitiesListBinding
import app.databinding.FragmentPagesListBinding
import app.databinding.FragmentPasswordBinding
import app.databinding.GlobalSearchFragmentBinding
import app.databinding.OnBoardingLoginBinding
import app.databinding.WikiAppBinding
import app.channel.ui.ChannelEventObserver
import app.channel.ui.ChannelViewModel
import app.channel.ui.DismissDialogClickListener
import app.channel.ui.MediaAction
import app.chat.storage.ChannelMessage
import app.communities.CommunitiesListFragment
import app.communities.CommunityItemClickListener
import app.communities.ScrollToTopAction
import app.core.ObservableValue
import app.feature.channel.AuthProviderAdapter
import app.feature.channel.LoginFragment
import app.feature.fileDetails.FileDetailsViewModel
import app.feature.password.DialogButtonListener
import app.feature.settings.PasswordViewModel
import app.feature.widgets.HomepageViewModel
import app.navigation2.ContentAppUiModel
import app.evtaria.PagesListFragment
import app.evtaria.ScrollToTopAction as PagesScrollToTopAction
import app.repository2.Resource
import app.search.model.GlobalSearchType
import app.ui2.DialogUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.util.BasePagedListAdapter
import com.quaranix.messenger.android.util.ClickLockReleaser
import com.quaranix.messenger.android.views.AttachmentDocs
import com.google.android.material.button.MaterialButton
import globalsearch.EntityTypeComparator
import globalsearch.GlobalSearchFragment
import globalsearch.GlobalSearchViewModel
import app.paging.ViewState
import androidx.core.content.ContextCompat
import app.util.RecyclerViewUtils
import androidx.lifecycle.Lifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.communities.CommunityItem
import app.evtaria.PageItem
import app.widgets.WidgetEntry
import app.model.Sender
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

// Shared observer: [kind] selects which handler runs for the observed value.
class CallbackObserver : Observer<Any?> {
    /**
     * Branch selector for onChanged, fixed at construction; the public constructors use 0 to 20
     * once each, and any kind not matched by 0 to 19 (kind 20 in practice) falls into the else
     * branch.
     */
    val kind: Int
    /**
     * Target of the branch, stored as Any? and cast back in onChanged, so a receiver whose type
     * does not match the kind would throw ClassCastException on the first change.
     */
    val receiver: Any?
    val argument: Any?

    private constructor(
        kind: Int,
        receiver: Any,
        argument: Any?,
    ) {
        // Every public constructor delegates here with a literal kind, so kind, receiver type and
        // argument type always agree when the object is built through them.
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Kind 16 copies the first download state into the mediator and then detaches the initial
     * source.
     */
    constructor(
        mediator: MediatorLiveData<*>,
        initialUploadValue: LiveData<*>,
    ) : this(16, mediator, initialUploadValue) {
    }

    /**
     * Kind 3 restarts the message's attachment download after a Failed or Other state.
     */
    constructor(viewHolder: VoiceMessageViewHolder, message: ChannelMessage) : this(3, viewHolder, message) {
    }

    /**
     * Kind 5 fills and wires the community's join text view.
     */
    constructor(activity: CommunityDetailsActivity, community: Community) : this(5, activity, community) {
    }

    /**
     * Kind 12 formats the page details line from the privacy string and the emitted value.
     */
    constructor(activity: EvtaRiaDetailActivity, privacy: String) : this(12, activity, privacy) {
    }

    /**
     * Kind 17 attaches or releases the adapter's click lock depending on the emitted lifecycle
     * owner.
     */
    constructor(adapter: BasePagedListAdapter<*, *>, releaseOn: List<*>) : this(17, adapter, releaseOn) {
    }

    /**
     * Kind 20 is handled by the else branch, which mirrors transfer states until Completed or
     * Failed.
     */
    constructor(attachmentDocs: AttachmentDocs, source: LiveData<*>) : this(20, attachmentDocs, source) {
    }

    /**
     * Kind 19 passes each transfer state to AttachmentDocs.onTransferStatusForSharing.
     */
    constructor(attachmentDocs: AttachmentDocs, attachment: Attachment) : this(19, attachmentDocs, attachment) {
    }

    constructor(button: MaterialButton, fragment: PasswordFragment) : this(14, button, fragment) {
    }

    /**
     * Kind 18 forwards a value to the wrapped observer only while the observable's pending flag is
     * set.
     */
    constructor(observable: ObservableValue<*>, observer: Observer<Any?>) : this(18, observable, observer) {
    }

    constructor(fragment: LoginFragment, binding: OnBoardingLoginBinding) : this(10, fragment, binding) {
    }

    constructor(fragment: PagesListFragment, binding: FragmentPagesListBinding) : this(11, fragment, binding) {
    }

    /**
     * Kind 6 mirrors the like result and detaches the source after the first value that is not
     * Loading.
     */
    constructor(viewModel: FileDetailsViewModel, fetchSender: LiveData<*>) : this(6, viewModel, fetchSender) {
    }

    constructor(binding: CommunitiesBinding, navigator: ChannelListNavigator) : this(0, binding, navigator) {
    }

    constructor(binding: GlobalSearchFragmentBinding, fragment: GlobalSearchFragment) : this(7, binding, fragment) {
    }

    constructor(binding: FragmentPasswordBinding, fragment: PasswordFragment) : this(13, binding, fragment) {
    }

    constructor(binding: CommunitiesListBinding, fragment: CommunitiesListFragment) : this(4, binding, fragment) {
    }

    constructor(fragment: GlobalSearchFragment, types: List<*>?) : this(8, fragment, types) {
    }

    constructor(viewModel: PasswordViewModel, option: String) : this(15, viewModel, option) {
    }

    /**
     * Kind 9 drives the homepage loading flag and widget list from a Resource source.
     */
    constructor(viewModel: HomepageViewModel, widgetsFlow: LiveData<*>) : this(9, viewModel, widgetsFlow) {
    }

    constructor(fragment: CommunityDetailsViewModel, binding: WikiAppBinding) : this(1, fragment, binding) {
    }

    constructor(viewModel: ChannelViewModel, screenTransition: MediaAction) : this(2, viewModel, screenTransition) {
    }

    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    public override fun onChanged(t: Any?): Unit {
        // Local copies of the fields, which each branch shadows with a cast of its own type.
        val receiver = receiver
        val argument = argument
        val value = t
        // Every branch ends in Unit; the trailing also block has no effect on the result.
        when (kind) {
            0 -> {
                val receiver = (receiver as CommunitiesBinding)
                val argument = (argument as ChannelListNavigator)
                // The cast requires a non-null list; a null emission throws here.
                val value = (value as List<*>)
                val isEmpty = value.isEmpty()
                if (isEmpty) {
                    receiver.emptyStateView.visibility = View.VISIBLE
                } else {
                    receiver.emptyStateView.visibility = View.GONE
                }

                // An empty list is also submitted, so the adapter drops any rows it showed before.
                argument.adapter.submitList(value)

                Unit
            }
            1 -> {
                val receiver = (receiver as CommunityDetailsViewModel)
                val argument = (argument as WikiAppBinding)
                val value = (value as PagedList<WikiArticle>)
                // For an empty page the list is not submitted, so the adapter keeps its previous
                // items while only the empty state is shown.
                val notEmpty = !value.isEmpty()

                if (notEmpty) {
                    receiver.adapter.submitList(value)
                    val l = receiver.binding
                    l.wikiArticlesRecycler.visibility = View.VISIBLE
                    l.emptyStateView.visibility = View.GONE
                } else {
                    val l = receiver.binding
                    l.wikiArticlesRecycler.visibility = View.GONE
                    l.emptyStateView.visibility = View.VISIBLE
                    l.secondaryText.visibility = View.GONE
                }

                // The refresh spinner is stopped for empty and filled results alike.
                argument.run {
                    argument.refreshLayout.run {
                        if (isRefreshing) {
                            isRefreshing = false
                        }
                    }
                }

                Unit
            }
            2 -> {
                val receiver = (receiver as ChannelViewModel)
                val argument = (argument as MediaAction)
                val value = (value as DownloadState?)
                // Only Completed or Idle go on to post the event; null and every other state
                // return early.
                val eq = value == DownloadState.Completed

                if (!eq) {
                    val eq = value == DownloadState.Idle

                    if (!eq) {
                        return
                    }
                }

                // postValue delivers the MediaAction to events asynchronously, so this branch may
                // run off the main thread.
                receiver.events.postValue(argument)

                Unit
            }
            3 -> {
                val receiver = (receiver as VoiceMessageViewHolder)
                val argument = (argument as ChannelMessage)
                val value = (value as DownloadState?)
                // Only Failed or Other trigger a new download; null and the remaining states
                // return without effect.
                val eq = value == DownloadState.Failed

                if (!eq) {
                    if (!(value == DownloadState.Other)) return else Unit
                }

                receiver.downloadAttachment(argument.attachment)

                Unit
            }
            4 -> {
                val receiver = (receiver as CommunitiesListBinding)
                val argument = (argument as CommunitiesListFragment)
                val value = (value as PagedList<CommunityItem?>?)
                // A null list and an empty list both count as EMPTY; any item makes it FILLED.
                val isFilled = if (value != null) !value.isEmpty() else false
                val viewState = ((if (isFilled) ViewState.FILLED else ViewState.EMPTY))

                // Matches on ViewState ordinals, so the mapping depends on the declaration order
                // of ViewState: ordinal 1 shows the empty view and still submits, ordinal 2 hides
                // it and submits, and ordinal 0 only hides it.
                when (viewState.ordinal) {
                    0 -> receiver.emptyStateView.visibility = View.GONE
                    1 -> {
                        receiver.emptyStateView.visibility = View.VISIBLE
                        argument.adapter.submitList(value)
                    }
                    2 -> {
                        receiver.emptyStateView.visibility = View.GONE
                        // Computed before submitList changes itemCount. It is true only when the
                        // list is already at its top and had items. For example, an at-top list of
                        // 10 rows that receives new data scrolls back to the top after the item
                        // animations end.
                        val scrollToTop = !RecyclerViewUtils.canScrollUp(receiver.recyclerView) && argument.adapter.itemCount > 0
                        argument.adapter.submitList(value)

                        if (scrollToTop) {
                            receiver.recyclerView.postAfterItemAnimations(ScrollToTopAction)
                        }
                    }
                }

                // The loading flag is cleared after every emission, including null.
                argument.viewModel.isLoading.postValue(false)

                Unit
            }
            5 -> {
                val receiver = (receiver as CommunityDetailsActivity)
                val argument = (argument as Community)
                val value = (value as String?)

                // The view is looked up again on every emission.
                val requestJoinButton = receiver.findViewById<TextView>(
                    R.id.requestToJoinCommunityTextView,
                )

                requestJoinButton.text = value
                requestJoinButton.setTextColor(
                    ContextCompat.getColor(requestJoinButton.context, R.color.n600),
                )
                // A new listener replaces any earlier one, so the click always acts on the
                // community given at construction.
                requestJoinButton.setOnClickListener(
                    CommunityItemClickListener(
                        receiver,
                        argument,
                    ),
                )

                Unit
            }
            6 -> {
                val receiver = (receiver as FileDetailsViewModel)
                val argument = (argument as LiveData<*>)

                // Loading values are forwarded too, so the UI can see the in-progress state.
                receiver.likeResult.value = (value as Resource<Sender>?)

                // A null value is not Loading either, so it detaches the source just as a final
                // result does; after that the mediator receives nothing more from this source.
                if (!(value is Resource.Loading<*>)) {
                    receiver.likeResult.removeSource(argument)
                }

                Unit
            }
            7 -> {
                val receiver = (receiver as GlobalSearchFragmentBinding)
                val argument = (argument as GlobalSearchFragment)
                val t = (value as ContentAppUiModel)
                // The cast fails with ClassCastException for any ContentAppUiModel that is not
                // GlobalSearchTranslations.
                t as GlobalSearchViewModel.GlobalSearchTranslations

                receiver.setCallbacks(t)
                receiver.startSearchText.apply { text = t.startSearch }
                // The search term observer is bound to the fragment's view lifecycle, so it is
                // removed when the view is destroyed.
                argument.viewModel.searchTerm.observe(
                    (argument.viewLifecycleOwner),
                    ChannelEventObserver(
                        receiver,
                        argument,
                        (t),
                    ),
                )

                Unit
            }
            8 -> {
                val receiver = (receiver as GlobalSearchFragment)
                val argument = (argument as List<GlobalSearchType>?)
                val value = (value as ContentAppUiModel)
                val value1 = ((GlobalSearchType.EVERYTHING))

                // Chips are cleared first so that a repeated emission rebuilds the group instead
                // of adding to it.
                receiver.binding.searchTypeChipsGroup.removeAllViews()
                val t = (value as GlobalSearchViewModel.GlobalSearchTranslations)

                // The EVERYTHING chip always comes first and starts checked; a missing translation
                // gives it an empty label.
                receiver.addChip(receiver.getTypeIcon(null), (t.everything ?: ""), value1, true)

                // A null type list leaves only the EVERYTHING chip.
                argument?.let {
                    for (type in it.sortedWith(EntityTypeComparator())) {
                        // falls back to EVERYTHING when no type has the same api name
                        val targetType = (try {
                            // first throws NoSuchElementException when no value has this apiName,
                            // and the catch maps that case to EVERYTHING.
                            GlobalSearchType.values().first { candidate -> candidate.apiName == type.apiName }
                        } catch (e: Exception) {
                            value1
                        })

                        var s: String = ""
                        val icon = receiver.getTypeIcon(targetType)

                        // A type without an icon gets no chip at all.
                        if (icon == null) {
                            continue
                        }

                        receiver.addChip(
                            icon,
                            (type.run {
                                // The label is chosen by the type's ordinal, 0 to 6; a null
                                // translation falls back to the empty string s, and any higher
                                // ordinal throws.
                                when (ordinal) {
                                    0 -> t.everything ?: s
                                    1 -> t.pages ?: s
                                    2 -> t.communities ?: s
                                    3 -> t.timelinePosts ?: s
                                    4 -> t.blogArticles ?: s
                                    5 -> t.wikiArticles ?: s
                                    6 -> t.files ?: s
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }),
                            type,
                            false,
                        )
                    }
                }

                Unit
            }
            9 -> {
                val receiver = (receiver as HomepageViewModel)
                val argument = (argument as LiveData<*>)
                val value = (value as Resource<*>?)
                // Loading sets the flag and keeps the source attached. Success detaches the
                // source, posts the data if it is a non-null list and clears the flag. Any other
                // value, null included, detaches the source and clears the flag without touching
                // widgets.
                val isLoading = (value is Resource.Loading<*>)

                val eq = isLoading

                if (eq) {
                    receiver.loading.postValue(true)
                } else {
                    val eq = (value is Resource.Success<*>)

                    if (eq) {
                        receiver.widgets.removeSource(argument)
                        (value!!.data as List<WidgetEntry>?)?.let { receiver.widgets.postValue(it) }
                        receiver.loading.postValue(false)
                    } else {
                        receiver.widgets.removeSource(argument)
                        receiver.loading.postValue(false)
                    }
                }

                Unit
            }
            10 -> {
                val receiver = (receiver as LoginFragment)
                val argument = (argument as OnBoardingLoginBinding)
                val value = (value as List<*>)
                val adapter = receiver.adapter
                // The fragment's adapter must be an AuthProviderAdapter, otherwise the cast
                // throws.
                val k = (adapter as AuthProviderAdapter)

                k.run {
                    k.providers = value as List<AuthProvider>
                    // The whole list is replaced, so every row is redrawn.
                    k.notifyDataSetChanged()
                }

                val auth = value.isNotEmpty()

                // The provider group is shown only when at least one provider arrives.
                argument.authProviderGroup.visibility = if (auth) View.VISIBLE else View.GONE

                Unit
            }
            11 -> {
                val receiver = (receiver as PagesListFragment)
                val argument = (argument as FragmentPagesListBinding)
                val value = (value as PagedList<PageItem?>?)

                // As for the communities list, a null or empty list counts as EMPTY and any item as
                // FILLED.
                val property = ((if (value != null && !value.isEmpty()) ViewState.FILLED else ViewState.EMPTY))

                // Uses the same ordinal mapping as the communities branch, and in addition toggles
                // the recycler view against the empty container.
                when (property.ordinal) {
                    0 -> argument.emptyStateContainer.visibility = View.GONE

                    1 -> {
                        argument.emptyStateContainer.visibility = View.VISIBLE
                        argument.subscriptionRecyclerView.visibility = View.GONE
                        receiver.pageAdapter.submitList(value)
                    }

                    2 -> {
                        argument.emptyStateContainer.visibility = View.GONE
                        argument.subscriptionRecyclerView.visibility = View.VISIBLE

                        argument.subscriptionRecyclerView.run {
                            // Measured before submitList, as in the communities branch, so it
                            // reflects the old item count.
                            val scrollToTop = (!RecyclerViewUtils.canScrollUp(this) && receiver.pageAdapter.itemCount > 0)

                            receiver.pageAdapter.submitList(value)

                            if (scrollToTop) {
                                postAfterItemAnimations(PagesScrollToTopAction)
                            }
                        }
                    }
                }

                // Refreshing is cleared after every emission, whatever the list state.
                receiver.viewModel.refreshing.postValue((false))

                Unit
            }
            12 -> {
                val receiver = (receiver as EvtaRiaDetailActivity)
                val argument = (argument as String)
                val value = (value as String?)
                val pageDetails = receiver.findViewById<TextView>(
                    R.id.pageDetails,
                )

                // The privacy string and the emitted value fill the format arguments; a null value
                // is passed on as it is.
                val string = receiver.getString(
                    R.string.page_privacy_and_subscriptions,
                    argument,
                    value,
                )

                pageDetails.text = string

                Unit
            }
            13 -> {
                val receiver = (receiver as FragmentPasswordBinding)
                val argument = (argument as PasswordFragment)
                // 1-based branch index of the complexity, -1 when none is set
                val ordinal = (value as PasswordFragment.PasswordComplexity?)?.run {
                    ordinal + 1
                } ?: -1

                // Branch 1 shows a 4-cell PIN and branch 2 a 6-cell PIN, for example a complexity
                // with ordinal 0 becomes 1 and gets 4 cells. Branch 3 shows the password field. A
                // null complexity (-1) or a higher ordinal changes no visibility.
                when (ordinal) {
                    1 -> {
                        receiver.inputPassword.visibility = View.GONE
                        receiver.inputPin.visibility = View.VISIBLE

                        receiver.inputPin.let {
                            it.setItemCount(4)
                            val pinView = receiver.inputPin
                            pinView.showKeyboard()
                        }
                    }
                    2 -> {
                        receiver.inputPassword.visibility = View.GONE
                        receiver.inputPin.visibility = View.VISIBLE

                        receiver.inputPin.let {
                            it.setItemCount(6)
                            val pinView = receiver.inputPin
                            pinView.showKeyboard()
                        }
                    }
                    3 -> {
                        receiver.inputPin.visibility = View.GONE
                        receiver.inputPassword.visibility = View.VISIBLE

                        receiver.inputPassword.let {
                            val inputPassword = receiver.inputPassword
                            inputPassword.showKeyboard()
                        }
                    }
                }

                // Both inputs are emptied on every emission, whichever one is visible.
                receiver.inputPin.setText(null)
                receiver.inputPassword.editText?.setText(null)
                receiver.descriptionLabel.run {
                    // passwordState is a name parsed with valueOf, so an unknown name throws
                    // IllegalArgumentException. Ordinal 0 asks for a new secret, 1 asks for it
                    // again, and any other asks for the existing one. HIGH complexity picks the
                    // password wording over the passcode wording.
                    text = when (PasswordFragment.PasswordState.valueOf(argument.passwordState).ordinal) {
                        0 -> if (argument.getPasswordComplexity() == PasswordFragment.PasswordComplexity.HIGH) {
                            argument.getString(R.string.security_enter_new_password)
                        } else {
                            argument.getString(R.string.security_enter_new_passcode)
                        }

                        1 -> if (argument.getPasswordComplexity() == PasswordFragment.PasswordComplexity.HIGH) {
                            argument.getString(R.string.security_re_enter_password)
                        } else {
                            argument.getString(R.string.security_re_enter_passcode)
                        }

                        else -> if (argument.getPasswordComplexity() == PasswordFragment.PasswordComplexity.HIGH) {
                            argument.getString(R.string.security_enter_password)
                        } else {
                            argument.getString(R.string.security_enter_passcode)
                        }
                    }
                }

                // clear the error label
                receiver.errorLabel.text = ""
                // Runs after the error label is cleared, so any text it sets is not wiped by the
                // line above.
                argument.showAttemptsError()

                Unit
            }
            14 -> {
                val receiver = (receiver as MaterialButton)
                val argument = (argument as PasswordFragment)
                val value = (value as DialogUiModel)
                val context = receiver.context
                val dialogBuilder = AlertDialogBuilder(
                    context,
                    R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying,
                )

                dialogBuilder.apply {
                    this.setTitle(value.title)
                    this.setMessage(value.message)

                    // The positive button goes to the fragment through DialogButtonListener, while
                    // the negative button uses a shared dismiss listener.
                    this.setPositiveButton(value.positiveButtonText, DialogButtonListener(argument))
                    this.setNegativeButton(value.negativeButtonText, DismissDialogClickListener.passwordInstance)
                }

                // Each emission builds and shows a new dialog.
                dialogBuilder.show()

                Unit
            }
            15 -> {
                val receiver = (receiver as PasswordViewModel)
                val argument = (argument as String)
                val value = (value as String)
                val uiState = receiver.uiState
                // A new ui model is built from the constructor's option and the emitted string,
                // replacing the whole previous state.
                val s = (PasswordViewModel.PasswordFragmentUiModel(
                    argument,
                    value,
                ))

                uiState.value = s

                Unit
            }
            16 -> {
                val receiver = (receiver as MediatorLiveData<Any?>)
                val argument = (argument as LiveData<*>)
                val value = (value as DownloadState?)

                // MediatorLiveData.setValue must run on the main thread. The source is removed
                // right after, so only its first emission is copied.
                receiver.value = value
                receiver.removeSource(argument)
                Unit
            }
            17 -> {
                val receiver = (receiver as BasePagedListAdapter<*, *>)
                val argument = (argument as List<Lifecycle.Event>)
                val value = (value as LifecycleOwner?)

                // A non-null owner gets a ClickLockReleaser built from the lock, the owner and the
                // listed events, and return@run1 skips the immediate release; a null owner
                // releases the lock at once.
                value.run run1@{
                    if (this is LifecycleOwner) {
                        ClickLockReleaser(
                            receiver.clickLock,
                            this,
                            argument,
                        )
                        return@run1 null
                    }

                    receiver.clickLock.release()
                }

                Unit
            }
            18 -> {
                val receiver = (receiver as ObservableValue<*>)
                val argument = (argument as Observer<Any?>)
                val value = (value as Any?)

                // compareAndSet reads and clears the flag in one step, so each time pending is
                // set, at most one value is passed to the inner observer.
                if (receiver.pending.compareAndSet(true, false)) {
                    argument.onChanged(value)
                }

                Unit
            }
            19 -> {
                val receiver = (receiver as AttachmentDocs)
                val argument = (argument as Attachment)
                val value = (value as DownloadState?)

                AttachmentDocs.onTransferStatusForSharing(receiver, argument, value)

                Unit
            }
            else -> {
                val receiver = (receiver as AttachmentDocs)
                val argument = (argument as LiveData<*>)
                val value = (value as DownloadState?)

                receiver.transferStatus.value = value

                // Only Completed and Failed end the mirroring; every other state keeps the source
                // attached.
                if (value == DownloadState.Completed || value == DownloadState.Failed) {
                    receiver.transferStatus.removeSource(argument)
                }

                Unit
            }
        }.also { }
    }
}

// The password binding names the pin and password inputs pinView and inputPasswordLayout.
private val FragmentPasswordBinding.inputPin get() = pinView
private val FragmentPasswordBinding.inputPassword get() = inputPasswordLayout
