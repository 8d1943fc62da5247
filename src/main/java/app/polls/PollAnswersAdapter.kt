/*
 * Binds one poll's answers to rows that each show the answer text, an optional vote count, a
 * progress bar and a checkbox. The constructor flags decide what the bar measures, which tint and
 * background a row gets, and whether the checkbox is square or round. Checkbox changes are handled
 * by a PollWidgetVoteOnCheckedChangeListener built from voteUpdateListener, the entry, pollId,
 * multipleChoice and canChangeVote.
 */
package app.polls

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.databinding.PollAnswerItemBinding
import app.model.PollAnswer
import app.ui3.setVisible
import com.quaranix.esa.engage.android.R

internal class PollAnswersAdapter(
    private val maxVotes: Int,
    private val answers: List<PollAnswer>,
    private val voteUpdateListener: PollVoteUpdateListener,
    private val votingAllowed: Boolean?,
    private val canChangeVote: Boolean,
    private val showResults: Boolean?,
    private val multipleChoice: Boolean?,
    private val pollId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PollAnswerViewHolder(val binding: PollAnswerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = answers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is a single view type, so every holder here comes from onCreateViewHolder and the
        // cast holds.
        val answerHolder = holder as PollAnswerViewHolder
        val entry = answers[position]

        val context: Context = answerHolder.binding.root.context
        // Elvis binds tighter than ||, so a null votingAllowed counts as false. Example:
        // votingAllowed null, multipleChoice null, entry.selected false, canChangeVote true gives
        // true. A null entry.selected never matches the right-hand side.
        val selected = votingAllowed ?: false || (multipleChoice != false && entry.selected == false && canChangeVote)

        with(answerHolder.binding) {
            // the max is set first so that the progress is not clamped to the previous max
            progressView.max = if (showResults == true) maxVotes else 100

            answerView.text = entry.answer
            votes.text = entry.voteCount.toString()
            votes.setVisible(showResults == true)

            // When results are shown, the bar is voteCount out of maxVotes, so 2 of 8 fills a
            // quarter and a null count shows 0. Otherwise the bar is full for the selected entry
            // and empty for the rest.
            val progress = when {
                showResults == true -> entry.voteCount ?: 0
                entry.selected == true -> 100
                else -> 0
            }

            progressView.progress = progress

            // A true selected gives the n15 tint with the plain bordered background. False gives
            // b75 with the blue-75 border. The same flag later disables the checkbox.
            if (selected) {
                progressView.progressTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.n15))
                ViewCompat.setBackground(root, ContextCompat.getDrawable(root.context, R.drawable.bordered_background))
            } else {
                progressView.progressTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b75))
                ViewCompat.setBackground(root, ContextCompat.getDrawable(root.context, R.drawable.bordered_background_blue_75))
            }

            // Only an explicit true gives the square checkbox; false and null both get the round
            // one.
            if (multipleChoice == true) {
                checkBox.buttonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(root.context, R.drawable.checkbox_square)
            } else {
                checkBox.buttonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(root.context, R.drawable.checkbox_round)
            }
            checkBox.isEnabled = !selected
            // The old listener is cleared first so that setting isChecked on a recycled row does
            // not report a vote for the entry that row showed before.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = entry.selected == true
            checkBox.setOnCheckedChangeListener(
                PollWidgetVoteOnCheckedChangeListener(
                    voteUpdateListener,
                    entry,
                    pollId,
                    multipleChoice,
                    canChangeVote
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return PollAnswerViewHolder(
            PollAnswerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
