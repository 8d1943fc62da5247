/*
 * Binds a poll widget entry in a channel list. It fills the question, description and badges from
 * the poll settings. When the entry carries answer data, it gives the nested answers list a fresh
 * PollAnswersAdapter that sends vote changes to voteListener. URLs passed to onResult are opened
 * with urlNavigator.
 */
package app.polls

import io.noties.markwon.Markwon
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PollWidgetBinding
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import app.navigation2.UrlNavigator
import app.repository2.TranslationsProvider
import app.settings.isMultipleChoice
import app.ui.viewholder.ChannelViewHolder
import app.ui3.setVisible
import app.ui3.setVisibleIfNotEmpty
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.ui.recyclerview.NonScrollingLinearLayoutManager

internal class PollWidgetViewHolder(
    private val binding: PollWidgetBinding,
    markwon: Markwon,
    private val urlNavigator: UrlNavigator,
    imageLoader: AvatarImageLoader,
    private val linkMessageClickedHandler: StringResultListener,
    private val spacingDecoration: RecyclerView.ItemDecoration,
    navigator: AppNavigator,
    private val translations: TranslationsProvider,
    private val voteListener: PollVoteUpdateListener
) : ChannelViewHolder(binding.root), StringResultListener {

    override fun bindItem(widget: WidgetEntry, position: Int) {
        // The cast throws if the entry's settings are not PollWidgetSettings, so only poll widgets
        // may be bound here.
        val settings = widget.settings as WidgetSettings.PollWidgetSettings

        binding.title.text = settings.question
        binding.description.text = settings.description

        binding.title.setVisibleIfNotEmpty(settings.question)
        binding.description.setVisibleIfNotEmpty(settings.description)

        binding.pollClosed.setVisible(settings.frozen == true)
        binding.anonymous.setVisible(settings.anonymous == true)
        binding.maxVotes.setVisible(settings.isMultipleChoice() == true)

        // The badge text is filled in even when the badge is hidden for polls that are not
        // multiple choice.
        binding.maxVotes.text = binding.root.resources.getString(R.string.widget_poll_badge_votes, settings.maxAnswers)

        // If the uiModel is of another type, the answers list keeps whatever adapter and layout
        // manager an earlier bind gave it.
        if (widget.uiModel is WidgetUiModel.PollWidgetAnswerUiModel) {
            val answersView = binding.root.findViewById<RecyclerView>(R.id.answers)
            answersView.layoutManager =
                NonScrollingLinearLayoutManager(binding.root.context)
            // Removing before adding keeps a rebound holder from stacking the same decoration and
            // doubling the spacing.
            answersView.removeItemDecoration(spacingDecoration)
            answersView.addItemDecoration(spacingDecoration)
            val uiModel = widget.uiModel as WidgetUiModel.PollWidgetAnswerUiModel
            // The arguments map as follows: totalAnswers becomes maxVotes, settings.frozen becomes
            // votingAllowed, voteLimitReached becomes canChangeVote, and this holder's position
            // becomes pollId.
            answersView.adapter = PollAnswersAdapter(
                uiModel.totalAnswers,
                uiModel.pollAnswer,
                voteListener,
                settings.frozen,
                uiModel.voteLimitReached,
                settings.showResults,
                settings.isMultipleChoice(),
                position
            )
        }
    }

    override fun onResult(url: String) {
        urlNavigator.openUrl(url)
    }
}
