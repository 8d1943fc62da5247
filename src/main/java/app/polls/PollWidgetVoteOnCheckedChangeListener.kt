package app.polls

import android.widget.CompoundButton
import app.model.PollAnswer

/**
 * A poll answer's check box: checking votes for [answer], unchecking takes the vote back. Each
 * change goes to [listener] with the poll widget's adapter position [pollId]. A multiple-choice
 * poll whose vote limit is reached ([voteLimitReached]) takes no further votes.
 */
class PollWidgetVoteOnCheckedChangeListener(
    private val listener: PollVoteUpdateListener,
    private val answer: PollAnswer,
    private val pollId: Int,
    private val multipleChoice: Boolean?,
    private val voteLimitReached: Boolean
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (multipleChoice == true && voteLimitReached) {
                buttonView.setOnCheckedChangeListener(null)
                buttonView.isChecked = false
                buttonView.setOnCheckedChangeListener(this)
                return
            }
            listener.updateSelectedAnswer(answer.widgetId, answer.optionId, pollId, true)
        } else {
            listener.deleteSelectedAnswer(answer.widgetId, answer.optionId, answer.voteId, pollId)
        }
    }
}
