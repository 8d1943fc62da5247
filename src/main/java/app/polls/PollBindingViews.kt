package app.polls

import app.databinding.PollAnswerItemBinding
import app.databinding.WidgetPollBinding
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

// The poll layouts' views under the names the poll holders use. WidgetPollBinding's fields are
// named apart from the views they hold (see PollQuestionBindingImpl: footerView is R.id.title,
// questionView R.id.description, titleView R.id.pollClosed, optionsView R.id.anonymous,
// statusView R.id.maxVotes).

internal val WidgetPollBinding.title: MaterialTextView get() = footerView

internal val WidgetPollBinding.description: MaterialTextView get() = questionView

internal val WidgetPollBinding.pollClosed: TextView get() = titleView

internal val WidgetPollBinding.anonymous: TextView get() = optionsView

internal val WidgetPollBinding.maxVotes: TextView get() = statusView

internal val PollAnswerItemBinding.progressView: ProgressBar get() = progressBar

internal val PollAnswerItemBinding.votes: TextView get() = votesView
