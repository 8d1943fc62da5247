/*
 * Wraps the messenger API's timeline endpoints and mirrors their results into the local timeline
 * store. Most methods catch any exception, pass it to errorHandler and return null, so callers see
 * either the raw Retrofit response or null, never a throw. Fetch paths (getTimeline,
 * getTimelineItem) save items first and then enrich them in a fixed order: wiki/blog permissions,
 * then likes and comment counts, then commentable subscriptions. getNewTimelineItems chains into
 * getTimeline. Create, delete and subscription toggles change local rows only after the server has
 * accepted the request.
 */
package app.repository

import app.chat.storage.SessionPreferences
import app.database.dao.TimelineRepositoryBase
import app.errors2.ErrorStateHandler
import app.model.TimelineItem
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.send.CreateTimelinePostRequest
import com.quaranix.messenger.android.io.model.send.ReportItemRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.model.send.TimelineMessageData
import com.quaranix.messenger.android.io.model.send.WebPreviewsRequest
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.ArticleTimelineData
import com.quaranix.messenger.android.io.persistence.data.Subscription
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import retrofit2.Response
import java.util.Locale

/**
 * sharedPrefsStorage supplies the current user's id, which the like, comment and subscription
 * endpoints take and which getTimelineItem uses to choose the feed type.
 */
class TimelineInteractor(
    val api: CoyoApiInterface,
    val errorHandler: ErrorStateHandler,
    val sharedPrefsStorage: SessionPreferences,
    val timelineRepository: TimelineRepositoryBase,
    val commentableRepository: CommentableRepository
) {

    /**
     * mentions.first() is used as the sender id for the local save, so an empty mentions list
     * throws after the server has already created the post. That exception goes to errorHandler
     * and the method returns null.
     */
    internal suspend fun createTimelinePost(
        mediaId: String,
        mentions: List<String>,
        message: String,
        attachments: List<SendMessageRequest.Attachment>,
        linkPreviews: List<LinkPreviewResponse>
    ): Response<TimelineItemResponse>? {
        return try {
            val messageData = TimelineMessageData(message = message)
            // Lowercasing POST's enum name gives "post". Locale.US keeps the result independent of
            // the device locale, because some locales lowercase "I" differently.
            val path = TimelineItemType.POST.name.lowercase(Locale.US)
            val webPreviewData = WebPreviewsRequest(linkPreviews = linkPreviews)
            val response = api.createTimelineItem(
                createTimelinePostRequest = CreateTimelinePostRequest(
                    data = messageData,
                    recipientIds = mentions,
                    attachments = attachments,
                    type = path,
                    authorId = mediaId,
                    webPreviews = webPreviewData
                ),
                permissions = "*"
            )
            // When the body is null, nothing is stored locally, but the response is still returned
            // to the caller.
            val timelineItemResponse = response.unwrapBody()
            if (timelineItemResponse != null) {
                // update created timeline item in local db
                timelineRepository.saveTimelineItems(
                    listOf(timelineItemResponse),
                    mentions.first(),
                    persistDescending = true
                )
                // This is the same flag toggleSubscription writes for notification subscription,
                // so a freshly created post starts out marked as subscribed locally.
                timelineRepository.setTimelineItemFlag(timelineItemResponse.id, true)
            }
            response
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    /**
     * A non-success status is turned into an exception so it reaches errorHandler. A non-null
     * return therefore always means the server deleted the post and the local row was removed.
     */
    internal suspend fun deletePost(postId: String): Response<Void>? {
        return try {
            val response = api.deletePost(timelineItemId = postId)
            if (response.isSuccessful) {
                // remove the deleted post from the database
                timelineRepository.removeTimelineItem(postId)
            } else {
                throw IllegalArgumentException("Couldn't delete post")
            }
            response
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    /**
     * The response from the new-items call is used only for its success check. What the method
     * returns is getTimeline's result for the "personal" feed with its defaults (from 0, limit 8,
     * offset 0). That result is itself null if the reload fails, and its error has already been
     * handled inside getTimeline.
     */
    internal suspend fun getNewTimelineItems(
        senderId: String,
        from: Int?,
        limit: Int?
    ): Response<ContentResponse<TimelineItemResponse>>? {
        return try {
            val response = api.getNewTimelineItems(
                senderId,
                type = "personal",
                from,
                limit,
                offset = 0,
                "like,comment,delete"
            )
            if (response.isSuccessful) {
                // The sender id is set here and set again inside getTimeline because setSender is
                // true.
                timelineRepository.timelineDao.setTimelineSenderId(senderId)
                // refresh timeline data
                getTimeline(senderId, setSender = true, type = "personal")
            } else {
                throw UnsuccessfulRequestException
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    internal suspend fun getNewTimelineItemsCount(senderId: String): Response<Int>? {
        return try {
            api.getNewTimelineItemsCount(senderId)
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    /**
     * With the defaults, this loads the first 8 items of the "sender" feed. A missing body becomes
     * an empty list, and saveTimelineItems is still called with that empty list.
     */
    internal suspend fun getTimeline(
        senderId: String,
        from: Int? = 0,
        limit: Int? = 8,
        offset: Int? = 0,
        setSender: Boolean = false,
        type: String = "sender"
    ): Response<ContentResponse<TimelineItemResponse>>? {
        return try {
            // load timeline items
            val response = api.getTimeline(
                senderId,
                type,
                from,
                limit,
                offset,
                "like,comment,delete"
            )

            val timelineResponse = response.unwrapBody()?.content.orEmpty()
            // Only callers that pass setSender, such as getNewTimelineItems, change the stored
            // timeline sender.
            if (setSender) {
                timelineRepository.timelineDao.setTimelineSenderId(senderId)
            }
            // update timeline items in database
            timelineRepository.saveTimelineItems(timelineResponse, senderId, persistDescending = false)

            // For example, a page of 8 items containing 2 WIKI entries triggers 2 article-detail
            // requests. Those requests force non-null article sender, app and id, so one
            // incomplete article throws here. The catch below then skips the likes, comments and
            // commentable updates for the whole page.
            val wikiOrBlogTimelineItems =
                timelineResponse.filter { it.itemType == TimelineItemType.WIKI || it.itemType == TimelineItemType.BLOG }
                    .map { it.toTimelineItem() }
            updateWikiOrBlogPermissions(wikiOrBlogTimelineItems) //write to db
            //update likes and comments count
            updateLikesAndComments(timelineResponse.map { it.toTimelineItem() })
            updateCommentables(timelineResponse.map { it.toTimelineItem() })
            response
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    internal suspend fun getTimelineItem(
        id: String,
        senderId: String
    ): Response<TimelineItemResponse>? {
        return try {
            // For the current user, this sends "PERSONAL" in upper case, unlike the lowercase
            // "personal" used in getNewTimelineItems. Any other sender gets "sender".
            val type = if (senderId == sharedPrefsStorage.userId) "personal".uppercase(Locale.US) else "sender"
            val response = api.getTimelineItem(id, senderId, type, permissions = "comment,like,delete")
            val timelineItemResponse = response.unwrapBody()
            if (timelineItemResponse != null) {
                // update timeline items in database
                timelineRepository.saveTimelineItems(listOf(timelineItemResponse), senderId, false)
                // update wiki or blog permissions
                if (timelineItemResponse.itemType == TimelineItemType.WIKI || timelineItemResponse.itemType == TimelineItemType.BLOG) {
                    // Only wiki and blog items need the separate article-details lookup for
                    // permissions.
                    updateWikiOrBlogPermissions(listOf(timelineItemResponse.toTimelineItem()))
                }
                //update likes and comments count
                updateLikesAndComments(listOf(timelineItemResponse.toTimelineItem()))
                updateCommentables(listOf(timelineItemResponse.toTimelineItem()))
            }
            response
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    /**
     * This is a plain pass-through with no local store update.
     */
    internal suspend fun readShareTimelineItem(id: String): Response<Any>? {
        return try {
            api.readShareTimelineItem(id)
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    internal suspend fun readTimelineItem(id: String): Response<Any>? {
        return try {
            api.readTimelineItem(id)
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    /**
     * The isInsult argument is sent as the request's anonymous flag.
     */
    internal suspend fun reportPost(id: String, comment: String, isInsult: Boolean): Response<Any>? {
        return try {
            val body =
                ReportItemRequest(id, TargetTypeEnum.TIMELINE_ITEM, comment, anonymous = isInsult)
            api.reportItem(body)
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    /**
     * The current flag decides the direction: subscribed items are unsubscribed by realTargetId,
     * and the rest are subscribed. A null senderId throws inside the try and is handled like any
     * other error. A non-success response leaves the local flag unchanged and reports nothing.
     */
    internal suspend fun toggleSubscription(item: TimelineItem) {
        try {
            val response: Response<*> = if (item.subscribedForNotifications) {
                api.unsubscribeFromTarget(sharedPrefsStorage.userId, item.realTargetId)
            } else {
                val subscription = Subscription(
                    senderId = item.senderId!!,
                    targetId = item.realTargetId,
                    targetType = item.targetType.value
                )
                api.subscribeToTarget(sharedPrefsStorage.userId, subscription)
            }
            if (response.isSuccessful) {
                timelineRepository.setTimelineItemFlag(item.id, !item.subscribedForNotifications)
            }
        } catch (e: Exception){
            errorHandler.onError(e)
        }
    }

    /**
     * The response body is iterated as key/value entries. Each key is a target id and each value
     * carries totalElements. For wiki and blog articles the key is the article id, so the matching
     * item is found through data.article.id. Either way, the count is written under the timeline
     * item's own id. Keys that match no item are ignored, and find takes only the first match.
     */
    suspend fun updateCommentCount(
        timelineItems: List<TimelineItem>,
        targetType: TargetTypeEnum,
        targetIds: List<String>
    ) {
        try {
            val res = api.getComments(targetType.value, sharedPrefsStorage.userId, targetIds)
            res.unwrapBody()?.let {
                for (targetId in it) {
                    val item = when (targetType) {
                        TargetTypeEnum.WIKI_ARTICLE, TargetTypeEnum.BLOG_ARTICLE ->
                            timelineItems.find { timelineItem ->
                                timelineItem.data?.article?.id == targetId.key
                            }

                        else -> timelineItems.find { timelineItem -> timelineItem.id == targetId.key }
                    }
                    if (item != null) {
                        timelineRepository.updateTimelineItemCount(
                            item.id,
                            targetId.value.totalElements
                        )
                    }
                }
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }

    /**
     * This uses the same key matching as updateCommentCount. The whole value of each entry is
     * handed to the DAO rather than a single count.
     */
    suspend fun updateLikes(
        timelineItems: List<TimelineItem>,
        targetType: TargetTypeEnum,
        targetIds: List<String>
    ) {
        try {
            val res = api.getLikes(targetType.value, sharedPrefsStorage.userId, targetIds)
            res.unwrapBody()?.let {
                for (targetId in it) {
                    val item = when (targetType) {
                        TargetTypeEnum.WIKI_ARTICLE, TargetTypeEnum.BLOG_ARTICLE ->
                            timelineItems.find { timelineItem ->
                                timelineItem.data?.article?.id == targetId.key
                            }

                        else -> timelineItems.find { timelineItem -> timelineItem.id == targetId.key }
                    }
                    if (item !== null)
                        timelineRepository.timelineDao.updateLikes(item.id, targetId.value)
                }
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }

    /**
     * Grouping is by type name. For example, [POST a, BLOG b, POST c] becomes POST:[a, c] and
     * BLOG:[b]. That yields one likes request and one comments request per group, so 4 requests in
     * total.
     */
    suspend fun updateLikesAndComments(timelineItems: List<TimelineItem>) {
        val sorted = timelineItems.groupBy { it.itemType.name }
        for (timelineType in sorted) {
            val itemTypeApi: List<TimelineItem> = timelineType.value
            when (timelineType.key) {
                TimelineItemType.BLOG.name,
                TimelineItemType.WIKI.name -> {
                    // Only BLOG maps to BLOG_ARTICLE; WIKI maps to WIKI_ARTICLE.
                    val targetTypeApi =
                        if (timelineType.key == TimelineItemType.BLOG.name) TargetTypeEnum.BLOG_ARTICLE
                        else TargetTypeEnum.WIKI_ARTICLE
                    val targetIds: List<String> = itemTypeApi.map {
                        // An item without an article contributes an empty id. No response key can
                        // match it, because its article id is null rather than empty.
                        it.data?.article?.id.orEmpty()
                    }
                    // blog and wiki articles need special treatment as they provide another id for the target than the timeline item id
                    updateLikes(itemTypeApi, targetTypeApi, targetIds)
                    updateCommentCount(itemTypeApi, targetTypeApi, targetIds)
                }

                else -> {
                    // All other item types are looked up by their timeline item id as a
                    // TIMELINE_ITEM target.
                    val targetIds: List<String> = itemTypeApi.map { it.id }
                    updateLikes(itemTypeApi, TargetTypeEnum.TIMELINE_ITEM, targetIds)
                    updateCommentCount(itemTypeApi, TargetTypeEnum.TIMELINE_ITEM, targetIds)
                }

            }

        }
    }

    /**
     * This delegates entirely to CommentableRepository with the same item list.
     */
    suspend fun updateCommentables(timelineItems: List<TimelineItem>) {
        commentableRepository.updateSubscriptions(timelineItems)
    }

    // permissions need to be fetched separately via the articles endpoint for wiki and blog articles
    suspend fun updateWikiOrBlogPermissions(timelineItems: List<TimelineItem>) {

        // There is no try here, so an exception stops the remaining items and propagates to the
        // caller. Each item costs one request, and the endpoint type is the lowercased item type
        // name, such as "wiki" or "blog".
        timelineItems.forEach {
            val type = it.itemType.name.lowercase(Locale.US)
            val response = api.getArticleDetails(
                type = type,
                senderId = it.data?.article?.sender?.id!!,
                appId = it.data?.article?.app?.id!!,
                articleId = it.data?.article?.id!!,
                permissions = "*"
            )
            if (response.isSuccessful) {
                // The article data is rebuilt with every field kept except subscriptionInfo, which
                // is taken from the detail response. The item is then stored with the detail
                // response's permissions.
                response.unwrapBody()?.let { articleDetailResponse ->
                    val timeLineData = it.data?.article?.let { article ->
                        ArticleTimelineData(
                            id = article.id,
                            typeName = article.typeName,
                            title = article.title,
                            created = article.created,
                            articleTarget = article.articleTarget,
                            app = article.app,
                            teaserText = article.teaserText,
                            teaserImage = article.teaserImage,
                            teaserImageWide = article.teaserImageWide,
                            publishDate = article.publishDate,
                            sender = article.sender,
                            subscriptionInfo = articleDetailResponse.subscriptionInfo
                        )
                    }
                    // Message, edited, page, workspace and event are carried over, and only the
                    // article part is replaced. If the item has no data, it is stored with null
                    // data.
                    val data = it.data?.let { timelineData ->
                        TimelineData(
                            timelineData.message,
                            timelineData.edited,
                            timelineData.page,
                            timelineData.workspace,
                            timeLineData,
                            timelineData.event
                        )
                    }
                    val timelineItem = it.copy(
                        data = data,
                    )
                    timelineRepository
                        .updatePermissions(
                            timelineItem,
                            articleDetailResponse.permissionsResponse
                        )
                }
            } else if (response.code() == 404) {
                // On a 404, a default-constructed PermissionsResponse is stored. Any other failure
                // status leaves the item's stored permissions untouched.
                timelineRepository
                    .updatePermissions(it, PermissionsResponse())
            }
        }
    }
}
