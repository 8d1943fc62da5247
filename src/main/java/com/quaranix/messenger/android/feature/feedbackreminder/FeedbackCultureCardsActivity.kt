/*
 * Lists the feedback culture cards and shares a chosen card through the app's own share receiver.
 * onCreate puts an injected adapter, layout manager and divider decoration on the list. As the
 * FeedbackCardListener, shareFeedbackCard builds an ACTION_SEND intent whose stream is the card's
 * file under the navigator's cache directory, and starts it from the navigator's context.
 */
package com.quaranix.messenger.android.feature.feedbackreminder

import android.content.Context
import android.content.Intent
import com.quaranix.messenger.android.feature.AppNavigator
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.observer.ViewClickHandler
import app.ui3.ChannelDividerDecoration
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import common.ui.activity.BaseActivity
import feedback.FeedbackCard
import feedback.FeedbackCardListener
import feedback.FeedbackCardsAdapter
import org.koin.android.ext.android.inject

class FeedbackCultureCardsActivity : BaseActivity(), FeedbackCardListener {

    private val cardsAdapter: FeedbackCardsAdapter by inject()
    private val cardsLayoutManager: RecyclerView.LayoutManager by inject()
    private val cardsDecoration: ChannelDividerDecoration by inject()

    override fun shareFeedbackCard(feedbackCard: FeedbackCard) {
        val currentNavigator = navigator
        val intent = Intent(currentNavigator.context, ShareReceiverActivity::class.java)
        intent.action = Intent.ACTION_SEND
        // The stream URI is a bare path, a leading slash plus the cache directory and the card's
        // file name, so it names the card file only if it sits directly in that directory.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("/${currentNavigator.cacheDirectory}/${feedbackCard.fileName}"))
        currentNavigator.context.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_culture_cards)

        // The three collaborators use lazy Koin injection, so this first access is where they are
        // resolved.
        findViewById<RecyclerView>(R.id.feedbackCultureCardsList).apply {
            adapter = cardsAdapter
            layoutManager = cardsLayoutManager
            addItemDecoration(cardsDecoration)
        }
        findViewById<TextView>(R.id.feedbackCultureCardsSkip).setOnClickListener(ViewClickHandler(this))

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}

// The navigator names its context and cache directory activity and cacheDir.
private val AppNavigator.context: Context get() = activity
private val AppNavigator.cacheDirectory: String get() = cacheDir
