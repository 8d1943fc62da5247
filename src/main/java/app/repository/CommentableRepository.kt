/*
 * Keeps the notification subscription flags of timeline items, news, file details and wiki
 * articles in step with the server. toggleSubscription reverses one item's subscription on the
 * server and then sets the flag in that item's in-memory DAO. updateSubscriptions asks the server
 * which targets are subscribed and marks those items in the DAO chosen by the first item's type.
 * Exceptions inside both methods go to the error handler and are not thrown.
 */
package app.repository

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.feed.Commentable
import app.model.News
import app.model.TimelineItem
import app.persistence.dao.Toggleable
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.Subscription
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

class CommentableRepository(
    val apiInterface: CoyoApiInterface,
    val sharedPrefsStorage: SessionPreferences,
    val coyoMemoryDatabase: CoyoMemoryDatabase,
    val errorHandler: ErrorStateHandler) {

    suspend fun toggleSubscription(commentable: Commentable) {
        // This choice happens before the try block, so an unsupported type throws
        // IllegalStateException to the caller instead of going to the error handler.
        val toggleable: Toggleable = when (commentable) {
            is TimelineItem -> coyoMemoryDatabase.timelineItemDao()
            is News -> coyoMemoryDatabase.newsDao()
            is FileDetails -> coyoMemoryDatabase.fileDetailsDao()
            is WikiArticle -> coyoMemoryDatabase.wikiArticleDao()
            else -> throw IllegalStateException()
        }

        try {
            // The item's current local flag decides the direction. An unsuccessful response leaves
            // the flag unchanged, and nothing is reported.
            if (commentable.subscribedForNotifications) {
                val result = apiInterface.unsubscribeFromTarget(
                        sharedPrefsStorage.userId,
                        commentable.realTargetId)
                if (result.isSuccessful) {
                    toggleable.setEnabled(commentable.realTargetId, false)
                }
            } else {
                // A missing sender id is sent as an empty string.
                val sub = Subscription(senderId = commentable.senderId ?: "",
                        targetId = commentable.realTargetId,
                        targetType = commentable.targetType.value)

                val result = apiInterface.subscribeToTarget(sharedPrefsStorage.userId,
                        sub)
                if (result.isSuccessful) {
                    toggleable.setEnabled(commentable.realTargetId, true)
                }
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }

    suspend fun updateSubscription(commentable: Commentable) {
        // Runs the batch logic for a one-item list.
        updateSubscriptions(listOf(commentable))
    }

    suspend fun updateSubscriptions(commentables: List<Commentable>) {

        try {
            val response = apiInterface.getSubscriptions(
                sharedPrefsStorage.userId,
                commentables.map { it.realTargetId }
            )
            if (response.isSuccessful) {
                val subscriptions = response.unwrapBody()
                subscriptions?.let {
                    // Example: items a (target t1) and b (target t2) with only t1 subscribed give
                    // the set {t1, a}, and those ids are marked as subscribed. This method only
                    // sets flags to true and never clears them.
                    val allTargetIds = it.map { it.targetId }.toSet()
                    val updatedEntries = mutableSetOf<String>()
                    updatedEntries.addAll(allTargetIds)
                    // also mark the commentables whose real target is subscribed
                    commentables.forEach { commentable ->
                        if (updatedEntries.contains(commentable.realTargetId)) {
                            updatedEntries.add(commentable.id)
                        }
                    }

                    if (commentables.isNotEmpty()) {
                        // The first item's type picks the DAO for the whole list, so items of
                        // other types get their ids written to that DAO. An unsupported first type
                        // writes nothing.
                        val type = commentables[0]
                        when (type) {
                            is TimelineItem -> coyoMemoryDatabase.timelineItemDao().setSubscribed(
                                    updatedEntries.toList(),
                                    true)
                            is News -> coyoMemoryDatabase.newsDao().setSubscribed(updatedEntries.toList(),
                                    true)
                            is FileDetails -> coyoMemoryDatabase.fileDetailsDao().setSubscribed(updatedEntries.toList(),
                                    true)
                            is WikiArticle -> coyoMemoryDatabase.wikiArticleDao().setSubscribed(updatedEntries.toList(),
                                    true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A network or DAO exception goes to the handler, and any flags set before it stay as
            // they are.
            errorHandler.onError(e)
        }
    }
}
