/*
 * Implements one LiveData observer whose kind, fixed by the constructor used, decides what each
 * emitted value does; first, second and third hold that kind's arguments and are cast back in
 * onChanged. Kind 0 turns an unread-label message id into a LiveData index lookup observed by a
 * kind 1 observer. That observer updates the unread header decoration and restarts its update job.
 * Kinds 2, 3 and 4 fill search empty-state texts, domain input fields and a page details line.
 */
package app.channel.ui

import androidx.lifecycle.toLiveData
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.UnreadHeaderDecoration
import com.quaranix.esa.engage.android.R
import com.google.android.material.textfield.TextInputEditText
import app.core.htmlToSpanned
import app.databinding.GlobalSearchFragmentBinding
import app.databinding.DomainInputBinding
import app.draritor.PageInfoFragment
import globalsearch.GlobalSearchFragment
import globalsearch.GlobalSearchViewModel.GlobalSearchTranslations
import app.feature.channel.DomainFragment as DomainInputFragment
import kotlinx.coroutines.launch

// One observer type for several screens; kind selects which behaviour runs.
internal class ChannelEventObserver private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?) : Observer<Any?> {

    /**
     * Kind 4: the emitted value is the subscription label for the page details text.
     */
    constructor(view: View, fragment: PageInfoFragment, privacyLabel: String?) :
        this(4, view, fragment, privacyLabel)

    /**
     * Kind 1: receives the unread message index for unreadLabelMessageId; kind 0 creates this
     * observer.
     */
    constructor(unreadLabelMessageId: String?, decoration: UnreadHeaderDecoration, adapter: MessageContactAdapter) :
        this(1, unreadLabelMessageId, decoration, adapter)

    /**
     * Kind 2: the emitted value is the search term.
     */
    constructor(binding: GlobalSearchFragmentBinding, fragment: GlobalSearchFragment, item: GlobalSearchTranslations) :
        this(2, binding, fragment, item)

    /**
     * Kind 3: the emitted value is the subdomain.
     */
    constructor(binding: DomainInputBinding, editText: TextInputEditText, fragment: DomainInputFragment) :
        this(3, binding, editText, fragment)

    /**
     * Kind 0: the emitted value is the unread-label message id.
     */
    constructor(viewModel: ChannelViewModel, decoration: UnreadHeaderDecoration, adapter: MessageContactAdapter) :
        this(0, viewModel, decoration, adapter)

    override
    /**
     * The cast of t must match the kind, or onChanged throws ClassCastException.
     */
    fun onChanged(t : Any?) {
        when (kind) {
            0 -> {
                val viewModel = first as ChannelViewModel
                val decoration = second as UnreadHeaderDecoration
                val adapter = third as MessageContactAdapter
                val unreadLabelMessageId = t as String
                // Subscribes to and delivers the index lookup on the view model's scheduler, then
                // observes it as LiveData on decoration.owner; each emitted id adds a new
                // observer.
                val data = (viewModel.messageDao.messageDao.getMessageIndex(decoration.channelId, unreadLabelMessageId)
                        .subscribeOn(viewModel.scheduler)
                        .observeOn(viewModel.scheduler)
                        .toFlowable()).toLiveData()
                data.observe(decoration.owner, ChannelEventObserver(unreadLabelMessageId, decoration, adapter))
            }
            1 -> {
                val unreadLabelMessageId = first as String?
                val decoration = second as UnreadHeaderDecoration
                val adapter = third as MessageContactAdapter
                val unreadMessageIndex = t as Int?
                if (unreadLabelMessageId != null) {
                    // While the header is already shown with no previous index, a new index of
                    // zero or more is ignored, so the current label stays where it is.
                    if (decoration.unreadShown && decoration.previousUnreadIndex == -1) {
                        if (unreadMessageIndex!! >= 0) {
                            return
                        }
                    }
                    // Keeps the old index as previous unless the new one is -1; for example,
                    // unreadIndex 5 and a new 8 give previous 5 and unread 8, while a new -1 sets
                    // both to -1.
                    decoration.previousUnreadIndex = if (unreadMessageIndex != -1) decoration.unreadIndex else -1
                    decoration.unreadIndex = unreadMessageIndex!!
                    // Cancels any running update before launching a new one, so the latest index
                    // drives UnreadHeaderUpdateJob.
                    decoration.updateJob?.cancel()
                    decoration.updateJob = decoration.owner.launch { UnreadHeaderUpdateJob(decoration, adapter).run() }
                }
            }
            2 -> {
                val binding = first as GlobalSearchFragmentBinding
                val fragment = second as GlobalSearchFragment
                val item = third as GlobalSearchTranslations
                val searchTerm = t as String
                // The no-match message embeds the search term through the translations
                // repository's formatted string.
                binding.zeroMatchText.text = (
                    fragment.viewModel.translationsRepository.getFormattedString(R.string.global_search_empty_error_term_did_not_match, searchTerm)
                )
                // The other no-result texts come from the translations.
                val emptyState = item
                binding.didYouMeanText.text = emptyState.didYouMeanText
                binding.otherwiseText.text = emptyState.otherwiseText
                // A null text clears the suggestions text.
                binding.suggestionsText.text = emptyState.suggestionsText?.let { it.htmlToSpanned() }
            }
            3 -> {
                val binding = first as DomainInputBinding
                val editText = second as TextInputEditText
                val fragment = third as DomainInputFragment
                val subdomain = t as String?
                binding.suffixEdit.append(subdomain + ".workspace.example")
                editText.append(fragment.viewModel.sharedPrefsStorage.domain)
            }
            else -> {
                val view = first as View
                val fragment = second as PageInfoFragment
                val privacyLabel = third as String?
                val subscriptionLabel = t as String?
                val pageDetails = view.findViewById<TextView>(R.id.pageDetails)
                // With no fragment context, the text is set to null.
                pageDetails.text = fragment.context?.resources?.getString(
                    R.string.page_privacy_and_subscriptions, privacyLabel, subscriptionLabel
                )
            }
        }
    }
}
