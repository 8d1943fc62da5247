/*
 * Declares the server's HTTP endpoints as Retrofit method signatures. Retrofit builds a proxy from
 * this interface that turns each call into a request against the configured base URL. Each method
 * maps its arguments to path segments, query parameters, headers or a request body, and returns
 * the raw Response wrapper, so callers read status codes themselves. Three calling styles appear
 * side by side: suspend functions for coroutines, RxJava Single, Observable and Maybe streams, and
 * Retrofit Call objects that the caller must execute or enqueue. Several requests are declared
 * more than once with different return styles, so the same request is available to coroutine, Rx
 * and Call based code.
 */
package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.AttachmentResponse
import com.quaranix.messenger.android.io.model.receive.AvatarCoverUploadResponse
import com.quaranix.messenger.android.io.model.receive.BlogItemDetailResponse
import com.quaranix.messenger.android.io.model.receive.BlogItemResponse
import com.quaranix.messenger.android.io.model.receive.CapabilitiesResponse
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.model.receive.CommunityMembersResponse
import com.quaranix.messenger.android.io.model.receive.CommunityMembershipResponse
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse
import com.quaranix.messenger.android.io.model.receive.ExternalFileMetaDataResponse
import com.quaranix.messenger.android.io.model.receive.FeaturesResponse
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.model.receive.GlobalSearchGroupedResultResponse
import com.quaranix.messenger.android.io.model.receive.JwtResponse
import com.quaranix.messenger.android.io.model.receive.LandingPage
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse
import com.quaranix.messenger.android.io.model.receive.LatestFilesResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.LikeItemResponse
import com.quaranix.messenger.android.io.model.receive.MaintenanceResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.model.receive.NewTimelineItemsResponse
import com.quaranix.messenger.android.io.model.receive.NotificationResponse
import com.quaranix.messenger.android.io.model.receive.NotificationStatusResponse
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.model.receive.PollVotesCountResponse
import com.quaranix.messenger.android.io.model.receive.PollVotesSelectedAnswersResponse
import com.quaranix.messenger.android.io.model.receive.PreviewStatusResponse
import com.quaranix.messenger.android.io.model.receive.RecommendedBlogArticleContentResponse
import com.quaranix.messenger.android.io.model.receive.SearchFilterResponse
import com.quaranix.messenger.android.io.model.receive.SearchResultEntityResponse
import com.quaranix.messenger.android.io.model.receive.SectionResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.SendersResponse
import com.quaranix.messenger.android.io.model.receive.SettingsResponse
import com.quaranix.messenger.android.io.model.receive.SubscriptionsResponse
import com.quaranix.messenger.android.io.model.receive.TermsResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TranslationResponse
import com.quaranix.messenger.android.io.model.receive.UploadResponse
import com.quaranix.messenger.android.io.model.receive.WidgetLayoutResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetDataResponse
import com.quaranix.messenger.android.io.model.send.AnalyticsSendRequest
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import com.quaranix.messenger.android.io.model.send.CreateTimelinePostRequest
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import com.quaranix.messenger.android.io.model.send.NotificationClickedRequest
import com.quaranix.messenger.android.io.model.send.PollVotesSelectedAnswerRequest
import com.quaranix.messenger.android.io.model.send.PostCommentRequest
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import com.quaranix.messenger.android.io.model.send.ReportItemRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import com.quaranix.messenger.android.io.model.send.UpdateChannelRequest
import com.quaranix.messenger.android.io.model.send.UpdateUserRoleRequest
import com.quaranix.messenger.android.io.model.send.UserLanguageRequest
import com.quaranix.messenger.android.io.persistence.data.Subscription

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CoyoApiInterface {

    // region Coyo Version
    @GET("/web/capabilities")
    suspend fun capabilities(): Response<CapabilitiesResponse>
    // endregion

    // region Avatar Cover
    @POST("/web/senders/{userId}/images/{imageType}")
    suspend fun uploadAvatarOrCover(
        @Path("userId") userId: String,
        @Path("imageType") type: String,
        @Body multipartBody: MultipartBody
    ): Response<AvatarCoverUploadResponse>

    /**
     * Nothing is sent until the Single is subscribed, and each new subscription sends the DELETE
     * again. A Void body means only the status code carries information.
     */
    @DELETE("/web/senders/{userId}/images/{imageType}")
    fun deleteAvatarOrCover(
        @Path("userId") userId: String,
        @Path("imageType") imageType: String
    ): Single<Response<Void>>
    // endregion

    // region File
    @GET("/web/message-channels/{channelId}/attachments/{attachmentId}")
    fun getAttachmentData(
        @Path("channelId") channelId: String,
        @Path("attachmentId") attachmentId: String
    ): Single<Response<ResponseBody>>

    /**
     * Uses the same path as getAttachmentData above plus a preview-status segment. Both ids are
     * percent-encoded, so an id containing a slash stays a single segment.
     */
    @GET("/web/message-channels/{channelId}/attachments/{attachmentId}/preview-status")
    fun getAttachmentPreviewStatus(
        @Path("channelId") channelId: String,
        @Path("attachmentId") attachmentId: String
    ): Single<Response<PreviewStatusResponse>>

    /**
     * Posts one request object and receives a list of previews. How many entries come back, and in
     * what order, is taken as the server returns them.
     */
    @POST("/web/web-previews")
    suspend fun generateLinkPreviews(@Body body: LinkPreviewsPostRequest): Response<List<LinkPreviewResponse>>

    /**
     * The id is inserted as one encoded path segment, and the JSON body is decoded into
     * ExternalFileMetaDataResponse.
     */
    @GET("/web/files/external/{id}/metadata")
    suspend fun getExternalFileMetadata(@Path("id") id: String): Response<ExternalFileMetaDataResponse>

    /**
     * Both orderBy and _orderBy are written under the query name _orderBy, so every request
     * carries two _orderBy values in argument order. When page, parentId or pageSize is null, that
     * parameter is absent from the URL. For example, a null parentId produces no parentId
     * parameter at all.
     */
    @GET("/web/senders/{senderId}/files")
    suspend fun getFiles(
        @Path("senderId") senderId: String,
        @Query(value = "_orderBy") orderBy: String,
        @Query(value = "_orderBy") _orderBy: String,
        @Query(value = "_page") page: Int?,
        @Query(value = "parentId") parentId: String?,
        @Query(value = "_permissions") permissions: String,
        @Query(value = "_pageSize") pageSize: Int?
    ): Response<ContentResponse<FileDetailsResponse>>

    /**
     * Every call through this method sends the fixed header Use-Cache: true. The same header is
     * declared on several read endpoints below. It does not change the path or the parameters of
     * the request.
     */
    @Headers("Use-Cache: true")
    @GET("/web/languages")
    suspend fun getActiveLanguages(): Response<List<LanguagesResponse>>

    @GET("/web/senders/{senderId}/file/authors/{appId}")
    suspend fun getAuthors(
        @Path("senderId") senderId: String?,
        @Path("appId") appId: String,
        @Query(value = "ids") ids: List<String>
    ): Response<Map<String, ContactResponse>>
    // endregion

    // region Upload
    @POST("/web/uploads/temp")
    suspend fun uploadFile(@Body multipartBody: MultipartBody): Response<UploadResponse>
    // endregion

    // region Auth
    @GET("/web/authorization/token")
    suspend fun getJWTToken(): Response<JwtResponse>

    /**
     * Returns the same JwtResponse type as getJWTToken above, but from the magic-link path, and
     * takes no arguments.
     */
    @GET("/web/magic-link")
    suspend fun getMagicLinkToken(): Response<JwtResponse>

    /**
     * Unlike the /web paths, this one sits under /api. The leading slash makes it resolve from the
     * host root, so any path segment in the base URL is replaced.
     */
    @DELETE("/api/oauth/revoke_token")
    fun tokenLogout(): Single<Response<Void>>

    /**
     * tokenLogout and webLogout are independent Singles. A caller that needs both requests must
     * subscribe to each, and neither sends anything until subscribed.
     */
    @POST("/web/auth/logout")
    fun webLogout(): Single<Response<Void>>
    // endregion

    // region Blog
    @GET("/web/senders/{senderId}/apps/{appId}/{type}/articles/{articleId}")
    suspend fun getArticleDetails(
        @Path("type") type: String,
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Path("articleId") articleId: String,
        @Query("_permissions") permissions: String
    ): Response<BlogItemDetailResponse>

    /**
     * type fills the segment before articles, so one URL shape serves different article-style
     * apps. page, pageSize, offset and includeScheduled drop out when null. orderBy and
     * permissions are always sent.
     */
    @GET("/web/senders/{senderId}/apps/{appId}/{type}/articles")
    suspend fun getArticles(
        @Path("type") type: String,
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Query("_orderBy") orderBy: String,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_offset") offset: Int?,
        @Query("_permissions") permissions: String,
        @Query(value = "includeScheduled") includeScheduled: Boolean?
    ): Response<ContentResponse<BlogItemResponse>>

    /**
     * Unlike getArticles, orderBy is nullable here, so null sends no _orderBy at all. Only
     * _permissions is always present. The Use-Cache header applies regardless of the order of the
     * annotations.
     */
    @GET("/web/blog/newsfeed")
    @Headers("Use-Cache: true")
    suspend fun getNewsFeed(
        @Query("_orderBy") orderBy: String?,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_offset") offset: Int?,
        @Query("_permissions") permissions: String
    ): Response<ContentResponse<BlogItemResponse>>

    /**
     * articleCount is sent as _pageSize and is non-nullable, so the page size is always present.
     * The offset and the third argument, sent as _orderBy, are dropped when null.
     */
    @GET("/web/suggestions/blog-articles")
    suspend fun getRecommendedBlogArticles(
        @Query("_pageSize") articleCount: Int,
        @Query("_offset") offset: Int?,
        @Query("_orderBy") orderBu: String?
    ): Response<RecommendedBlogArticleContentResponse>
    // endregion

    // region Wiki
    @GET("/web/senders/{senderId}/apps/{appId}/wiki/articles/children/v2")
    fun getWikiArticlesPaging(
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Query("parentId") parentId: String? = null,
        @Query("_page") page: Int,
        @Query("_pageSize") pageSize: Int = 10,
        @Query("_permissions") permissions: String? = "comment,like,delete"
    ): Call<ContentResponse<WikiArticleResponse>>

    /**
     * This sibling of the paged wiki call returns the whole child list as a plain List instead of
     * a ContentResponse page. As a Call, the request starts only when the caller runs execute or
     * enqueue, and each Call instance can run once.
     */
    @GET("/web/senders/{senderId}/apps/{appId}/wiki/articles/children")
    fun getWikiArticles(
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Query("parentId") parentId: String?,
        @Query("_permissions") permissions: String
    ): Call<List<WikiArticleResponse>>

    /**
     * Uses the same URL template as getArticleDetails above with the same five arguments. Only the
     * target type differs: the body is decoded as WikiArticleResponse.
     */
    @GET("/web/senders/{senderId}/apps/{appId}/{type}/articles/{articleId}")
    suspend fun getWikiArticleDetails(
        @Path("type") type: String,
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Path("articleId") articleId: String,
        @Query("_permissions") permissions: String
    ): Response<WikiArticleResponse>

    /**
     * Both parameters are optional and disappear when null. For example, (null, 5) yields
     * /web/widgets/wiki/latest?count=5.
     */
    @GET("/web/widgets/wiki/latest")
    suspend fun getLatestWikiArticles(
        @Query(value = "appId") appId: String?,
        @Query(value = "count") filesCount: Int?
    ): Response<List<WikiArticleWidgetDataResponse>>

    @GET("/web/widgets/wikiarticle/article/{articleId}")
    suspend fun getWikiArticleForWidget(
        @Path("articleId") articleId: String?
    ): Response<WikiArticleWidgetDataResponse>
    // endregion

    // region Search
    @GET("/web/search/grouped?aggregations=author%3D100%26modified%3D%26sender%3D100%26type%3D27&filters=&newSearch=true&sort=SCORE")
    suspend fun getGroupedGlobalSearchResult(
        @Query("term") searchTerm: String
    ): Response<GlobalSearchGroupedResultResponse>

    @GET("/web/search/")
    fun getSpecificGlobalSearchResult(
        @Query("_page") page: Int? = 0,
        @Query("_pageSize") pageSize: Int? = 20,
        @Query("term") term: String,
        @Query("aggregations") aggregations: String? = "author=100&modified&sender=100&type27",
        @Query("filters") filters: String? = "",
        @Query("sort") sort: String? = "SCORE"
    ): Call<ContentResponse<SearchResultEntityResponse>>

    /**
     * filterType becomes the first segment after /web, so one method reaches the all endpoint of
     * different collections. For example, filterType "abc" requests /web/abc/all.
     */
    @GET("/web/{filter-type}/all")
    suspend fun getFilters(
        @Path("filter-type") filterType: String
    ): Response<List<SearchFilterResponse>>
    // endregion

    // region Favourites
    @POST("/web/users/{userId}/subscriptions")
    suspend fun subscribeToTarget(
        @Path("userId") userId: String,
        @Body subscription: Subscription
    ): Response<SubscriptionsResponse>

    /**
     * Removal is keyed by a targetId query parameter, not a path segment. deleteSubscription below
     * sends the identical request but returns Response<Void> instead of an untyped body.
     */
    @DELETE("/web/users/{userId}/subscriptions")
    suspend fun unsubscribeFromTarget(
        @Path("userId") userId: String,
        @Query("targetId") targetId: String
    ): Response<Any>

    /**
     * targetIds goes out as repeated targetIds parameters. getSubscriptionsSynchronously below is
     * the same GET returned as a Call.
     */
    @GET("/web/users/{userId}/subscriptions")
    suspend fun getSubscriptions(
        @Path("userId") userId: String,
        @Query("targetIds") targetIds: List<String>
    ): Response<List<SubscriptionsResponse>>

    /**
     * Sends the same POST, with the same body and return type, as subscribeToTarget above.
     */
    @POST("/web/users/{userId}/subscriptions")
    suspend fun addSubscription(
        @Path("userId") userId: String,
        @Body subscription: Subscription
    ): Response<SubscriptionsResponse>

    /**
     * Calling execute() on the returned Call blocks the current thread, so it cannot run on the
     * Android main thread. A Call executes only once; clone() gives a fresh one for a retry.
     */
    @GET("/web/users/{userId}/subscriptions")
    fun getSubscriptionsSynchronously(
        @Path("userId") userId: String,
        @Query("targetIds") targetIds: List<String>
    ): Call<List<SubscriptionsResponse>>

    /**
     * Same DELETE as unsubscribeFromTarget. The Void body leaves only the status code to inspect.
     */
    @DELETE("/web/users/{userId}/subscriptions")
    suspend fun deleteSubscription(
        @Path("userId") userId: String,
        @Query("targetId") targetId: String
    ): Response<Void>
    // endregion

    // region Apps
    @GET("/web/senders/{senderId}/apps/{appId}")
    suspend fun getApp(
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Query("_permissions") permissions: String
    ): Response<AppResponse>

    /**
     * Lists a sender's apps without any paging parameters, so the whole list arrives in one
     * response.
     */
    @GET("/web/senders/{senderId}/apps")
    suspend fun getApps(
        @Path("senderId") senderId: String,
        @Query("_permissions") permissions: String
    ): Response<List<AppResponse>>
    // endregion

    // region Contacts
    @GET("/web/users")
    suspend fun getContacts(
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_orderBy") orderBy: String?,
        @Query("includeInactiveUsers") includeInactiveUsers: Boolean?,
        @Query("minUpdatedId") minUpdatedId: Long?,
        @Query("maxUpdatedId") maxUpdatedId: Long?
    ): Response<ContentResponse<ContactResponse>>

    /**
     * Shares /web/users with getContacts above but sends only term and an optional page. As an
     * Observable it emits one Response and then completes, and each subscriber triggers a new
     * request.
     */
    @GET("/web/users")
    fun searchContacts(
        @Query("term") searchTerm: String,
        @Query("_page") page: Int?
    ): Observable<Response<ContentResponse<ContactResponse>>>

    /**
     * myContact and me below request the same /web/users/me. They differ only in calling style: Rx
     * Single here, suspend function there.
     */
    @GET("/web/users/me")
    fun myContact(): Single<Response<ContactResponse>>

    /**
     * Suspend form of myContact. A non-2xx status comes back inside the Response instead of
     * throwing.
     */
    @GET("/web/users/me")
    suspend fun me(): Response<ContactResponse>

    /**
     * userId is percent-encoded into one segment of the path.
     */
    @GET("/web/users/{userId}")
    suspend fun getContact(@Path("userId") userId: String): Response<ContactResponse>

    /**
     * Sends the language object as the PUT body. The reply is typed Any, so callers get only the
     * status and an untyped body.
     */
    @PUT("/web/users/{userId}/language")
    suspend fun updateUsersLanguage(
        @Path("userId") userId: String,
        @Body language: UserLanguageRequest
    ): Response<Any>
    // endregion

    // region Translations
    @GET
    fun getTranslations(@Url url: String): Observable<Response<List<TranslationResponse>>>

    @GET("web/i18n/bundles/MOBILE-TRANSLATIONS-ADAPTER/messages")
    @Headers("Use-Cache: true")
    suspend fun getCustomTranslations(
        @Query("language") language: String,
        @Query("fallbackLanguage") fallbackLanguage: String
    ): Response<Map<String, String>>
    // endregion

    // region Senders
    @GET("/web/senders/{senderId}")
    suspend fun getSenderById(
        @Path("senderId") senderId: String,
        @Query("_permissions") permissions: String? = "manage,createFile"
    ): Response<SenderItemResponse>

    /**
     * type is always sent, and page and pageSize are dropped when null. getSenderById above
     * defaults its _permissions to "manage,createFile" unless the caller overrides it.
     */
    @GET("/web/senders")
    suspend fun getSendersByType(
        @Query("type") type: String,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?
    ): Response<SendersResponse>
    // endregion

    // region Settings
    @GET("/web/settings")
    suspend fun settings(): Response<SettingsResponse>
    // endregion

    // region Like
    @POST("/web/like-targets/{targetType}/{targetId}/likes/{senderId}")
    suspend fun likeItem(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Path("senderId") senderId: String
    ): Response<LikeCountResponse>

    /**
     * Mirrors likeItem above: same path, but DELETE instead of POST. Both return the resulting
     * like count.
     */
    @DELETE("/web/like-targets/{targetType}/{targetId}/likes/{senderId}")
    suspend fun dislikeItem(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Path("senderId") senderId: String
    ): Response<LikeCountResponse>

    /**
     * Overloads the paged getLikes below, and Kotlin tells them apart by their parameter lists.
     * This one batches several ids of one target type and returns a map from string keys to
     * counts.
     */
    @GET("/web/like-targets/{targetType}")
    @Headers("Use-Cache: true")
    suspend fun getLikes(
        @Path("targetType") targetType: String,
        @Query("senderId") senderId: String,
        @Query("ids") ids: List<String>
    ): Response<Map<String, LikeCountResponse>>

    /**
     * Returns a paged list of likes for a single target. All four paging arguments are nullable
     * and left out when null.
     */
    @GET("/web/like-targets/{type}/{id}/likes")
    suspend fun getLikes(
        @Path("type") type: String,
        @Path("id") id: String,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_offset") offset: Int?,
        @Query("_orderBy") orderBy: String?
    ): Response<ContentResponse<LikeItemResponse>>
    // endregion

    // region Timeline
    @GET("/web/timeline-items")
    suspend fun getTimeline(
        @Query("senderId") senderId: String,
        @Query("type") type: String,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_offset") offset: Int?,
        @Query("_permissions") permissions: String
    ): Response<ContentResponse<TimelineItemResponse>>

    /**
     * Takes the same parameters as getTimeline above, but the page comes wrapped in
     * NewTimelineItemsResponse.
     */
    @GET("/web/timeline-items/new")
    suspend fun getNewTimelineItems(
        @Query("senderId") senderId: String,
        @Query("type") type: String,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_offset") offset: Int?,
        @Query("_permissions") permissions: String
    ): Response<NewTimelineItemsResponse<ContentResponse<TimelineItemResponse>>>

    /**
     * The body is decoded as a bare integer. A body that does not convert to Int makes the suspend
     * call throw.
     */
    @GET("/web/timeline-items/new/count")
    suspend fun getNewTimelineItemsCount(
        @Query("type") timelineType: String
    ): Response<Int>

    /**
     * Only the status code tells whether the item was removed.
     */
    @DELETE("/web/timeline-items/{timelineItemId}")
    suspend fun deletePost(
        @Path("timelineItemId") timelineItemId: String
    ): Response<Void>

    /**
     * All four arguments are required and always sent, together with the fixed Use-Cache header.
     */
    @GET("/web/timeline-items/{id}")
    @Headers("Use-Cache: true")
    suspend fun getTimelineItem(
        @Path("id") itemId: String,
        @Query("senderId") senderId: String,
        @Query("timelineType") timelineType: String,
        @Query("_permissions") permissions: String
    ): Response<TimelineItemResponse>

    /**
     * The fixed _permissions=* query stays in the URL, and type fills the first segment after
     * /web. For example, type "pages" and slug "news" request /web/pages/news?_permissions=*. The
     * body comes back untyped.
     */
    @GET("/web/{type}/{slug}?_permissions=*")
    suspend fun getTimelineItemPermission(
        @Path("type") type: String,
        @Path("slug") slug: String
    ): Response<Any>

    @POST("/web/shares/{id}/read")
    suspend fun readShareTimelineItem(
        @Path("id") id: String
    ): Response<Any>

    /**
     * Also sends a POST with no body. The id is encoded into the path.
     */
    @POST("/web/timeline-items/{id}/read")
    suspend fun readTimelineItem(
        @Path("id") timelineItemId: String
    ): Response<Any>

    /**
     * Sends the post object as the JSON body and passes _permissions as a query. The reply is
     * decoded as the created item.
     */
    @POST("/web/timeline-items")
    suspend fun createTimelineItem(
        @Body createTimelinePostRequest: CreateTimelinePostRequest,
        @Query("_permissions") permissions: String
    ): Response<TimelineItemResponse>
    // endregion

    // region Comments
    @POST("/web/comments")
    suspend fun postComment(
        @Query("_permissions") permissions: String,
        @Body postCommentRequest: PostCommentRequest
    ): Response<CommentResponse>

    /**
     * Kotlin defaults mean _offset=0 and _pageSize=20 are always sent unless overridden. page,
     * orderBy and permissions default to null and are left out. ids are repeated, and each string
     * key of the result maps to its own page of comments.
     */
    @GET("/web/comments/{targetType}")
    @Headers("Use-Cache: true")
    suspend fun getComments(
        @Path("targetType") targetType: String,
        @Query("senderId") senderId: String,
        @Query("ids") ids: List<String>,
        @Query("_page") page: Int? = null,
        @Query("_orderBy") orderBy: String? = null,
        @Query("_offset") offset: Int? = 0,
        @Query("_pageSize") pageSize: Int = 20,
        @Query("_permissions") permissions: String? = null
    ): Response<Map<String, ContentResponse<CommentResponse>>>

    /**
     * permissions is required here, so a _permissions query is always present on the DELETE.
     */
    @DELETE("/web/comments/{commentId}")
    suspend fun deleteComment(
        @Path("commentId") commentId: String,
        @Query("_permissions") permissions: String
    ): Response<Void>
    // endregion

    // region Pages
    @GET("/web/pages")
    fun getPageFeed(
        @Query(value = "_page") page: Int?,
        @Query(value = "_offset") offset: Int?,
        @Query(value = "filters") filters: String?,
        @Query(value = "_pageSize") pageSize: Int?,
        @Query(value = "searchFields") searchFields: String?,
        @Query(value = "term") term: String?,
        @Query("_orderBy") orderBy: String?
    ): Call<ContentResponse<PageItemResponse>>

    /**
     * Overloads the Call-based getPageFeed above. This suspend form adds _permissions and drops
     * searchFields and term. Its positional order also differs, with pageSize before filters, so
     * positional callers must follow this order.
     */
    @GET("/web/pages")
    suspend fun getPageFeed(
        @Query(value = "_page") page: Int?,
        @Query(value = "_offset") offset: Int?,
        @Query(value = "_pageSize") pageSize: Int?,
        @Query(value = "filters") filters: String?,
        @Query(value = "_permissions") permissions: String?,
        @Query(value = "_orderBy") orderBy: String?
    ): Response<ContentResponse<PageItemResponse>>

    /**
     * Unless overridden, the default _permissions=* is sent; passing null removes it. The path
     * value is encoded as one segment.
     */
    @GET("/web/pages/{pageId}")
    suspend fun getPage(
        @Path("pageId") pageIdOrSlug: String,
        @Query(value = "_permissions") permissions: String? = "*"
    ): Response<PageItemResponse>
    // endregion

    // region communities
    @GET("/web/workspaces")
    suspend fun getCommunities(
        @Query(value = "_page") page: Int?,
        @Query(value = "_offset") offset: Int?,
        @Query(value = "_orderBy") orderBy: String?,
        @Query(value = "_pageSize") pageSize: Int,
        @Query(value = "aggregations") aggregations: String?,
        @Query(value = "searchFields") searchFields: String?,
        @Query(value = "filters") filters: String?,
        @Query(value = "_permissions") permissions: String?,
        @Query(value = "inclUnassignedProtected") inclUnassignedProtected: Boolean
    ): Response<ContentResponse<CommunityItemResponse>>

    /**
     * Call-based twin of getCommunities above, with an extra optional term. pageSize and
     * inclUnassignedProtected are non-nullable, so they are always sent.
     */
    @GET("/web/workspaces")
    fun getCommunityFeed(
        @Query(value = "_page") page: Int?,
        @Query(value = "_offset") offset: Int?,
        @Query(value = "_orderBy") orderBy: String?,
        @Query(value = "_pageSize") pageSize: Int,
        @Query(value = "aggregations") aggregations: String?,
        @Query(value = "searchFields") searchFields: String?,
        @Query(value = "filters") filters: String?,
        @Query(value = "_permissions") permissions: String?,
        @Query(value = "inclUnassignedProtected") inclUnassignedProtected: Boolean,
        @Query(value = "term") term: String?
    ): Call<ContentResponse<CommunityItemResponse>>

    /**
     * Uses the same default as getPage: _permissions=* unless the caller passes another value or
     * null.
     */
    @GET("/web/workspaces/{idOrSlug}")
    suspend fun getCommunity(
        @Path("idOrSlug") idOrSlug: String,
        @Query(value = "_permissions") permissions: String? = "*"
    ): Response<CommunityItemResponse>

    /**
     * pageSize is required, while page and offset are dropped when null.
     */
    @GET("/web/workspaces/{idOrSlug}/members")
    suspend fun getCommunityMembers(
        @Path("idOrSlug") idOrSlug: String,
        @Query(value = "_page") page: Int?,
        @Query(value = "_offset") offset: Int?,
        @Query(value = "_pageSize") pageSize: Int
    ): Response<ContentResponse<CommunityMembersResponse>>

    @PUT("/web/workspaces/{id}/users/join")
    suspend fun joinCommunity(
        @Path("id") id: String
    ): Response<CommunityMembershipResponse>

    /**
     * Also sends a PUT with an empty body. A Void reply leaves only the status code.
     */
    @PUT("/web/workspaces/{id}/users/leave")
    suspend fun leaveCommunity(
        @Path("id") id: String
    ): Response<Void>
    // endregion

    // region Profile
    @GET("/web/users/profile/groups")
    suspend fun userProfileFields(): Response<List<SectionResponse>>

    /**
     * path has encoded=true, so slashes inside it stay path separators. For example, "a/b" yields
     * /web/users/{userId}/a/b instead of a%2Fb. The body is a string-to-string map serialized by
     * the converter.
     */
    @POST("/web/users/{userId}/{path}")
    fun updateUserByPost(
        @Path("userId") userId: String,
        @Path(value = "path", encoded = true) path: String,
        @Body body: Map<String, String>
    ): Single<Response<Void>>

    /**
     * Same path rules as updateUserByPost, but sent as a PUT. The reply is decoded as the updated
     * ContactResponse.
     */
    @PUT("/web/users/{userId}/{path}")
    fun updateUserByPut(
        @Path("userId") userId: String,
        @Path(value = "path", encoded = true) path: String,
        @Body body: Map<String, String>
    ): Single<Response<ContactResponse>>
    // endregion

    // region Channels
    @POST("/web/message-channels")
    fun createChannel(
        @Body createChannelRequest: CreateChannelRequest
    ): Single<Response<ChannelResponse>>

    /**
     * As a Single, this sends nothing until subscribed. getChannelDeferred below sends the same
     * GET as a suspend function.
     */
    @GET("/web/message-channels/{channelId}")
    fun getChannel(
        @Path("channelId") id: String
    ): Single<Response<ChannelResponse>>

    /**
     * Suspend form of getChannel above, with the same path and result type.
     */
    @GET("/web/message-channels/{channelId}")
    suspend fun getChannelDeferred(
        @Path("channelId") id: String
    ): Response<ChannelResponse>

    /**
     * This suspend overload adds minUpdatedId and maxUpdatedId as Long bounds. Each bound is
     * omitted when null.
     */
    @GET("/web/message-channels")
    suspend fun getChannels(
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_orderBy") orderBy: String?,
        @Query("includeInactiveChannels") includeInactiveChannels: Boolean?,
        @Query("minUpdatedId") minUpdatedId: Long?,
        @Query("maxUpdatedId") maxUpdatedId: Long?
    ): Response<ContentResponse<ChannelResponse>>

    /**
     * Rx overload of getChannels with no updated-id bounds. Here includeInactiveChannels comes
     * before orderBy in the argument order.
     */
    @GET("/web/message-channels")
    fun getChannels(
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("includeInactiveChannels") includeInactiveChannels: Boolean?,
        @Query("_orderBy") orderBy: String?
    ): Single<Response<ContentResponse<ChannelResponse>>>

    /**
     * The Maybe emits one Response for any HTTP status, so callers check isSuccessful instead of
     * relying on an empty completion.
     */
    @DELETE("/web/message-channels/{channelId}/members/{userId}")
    fun removeUser(
        @Path("channelId") channelId: String,
        @Path("userId") userId: String
    ): Maybe<Response<ChannelResponse>>

    /**
     * The path puts userId before channelId. The POST carries no body and returns only a status.
     */
    @POST("/web/users/{userId}/message-channels/{channelId}/read")
    fun markChannelRead(
        @Path("userId") userId: String,
        @Path("channelId") channelId: String
    ): Single<Response<Void>>

    /**
     * Sends the update object as the PUT body and decodes the channel that comes back.
     */
    @PUT("/web/message-channels/{channelId}")
    fun updateChannel(
        @Path("channelId") channelId: String,
        @Body updateChannelRequest: UpdateChannelRequest
    ): Single<Response<ChannelResponse>>

    /**
     * Changes one member's role by sending the request object to that member's path inside the
     * channel.
     */
    @PUT("/web/message-channels/{channelId}/members/{userId}")
    fun updateUserRole(
        @Path("channelId") channelId: String,
        @Path("userId") userId: String,
        @Body updateUserRoleRequest: UpdateUserRoleRequest
    ): Single<Response<ChannelResponse>>

    /**
     * The request has no body and no flag. The same PUT is sent whether the caller means mute or
     * unmute.
     */
    @PUT("/web/message-channels/{channelId}/members/{userId}/mute")
    fun muteOrUnmuteChannel(
        @Path("channelId") channelId: String,
        @Path("userId") userId: String
    ): Single<Response<ChannelResponse>>
    // endregion

    // region Messages
    @POST("/web/message-channels/{channelId}/messages")
    suspend fun postSingleMessage(
        @Path("channelId") channelId: String,
        @Body sendMessageRequest: SendMessageRequest
    ): Response<MessageResponse>

    /**
     * The optional searchTerm and updated-id bounds are dropped when null. Paging and ordering
     * follow the same nullable pattern.
     */
    @GET("/web/message-channels/{channelId}/messages")
    suspend fun getMessages(
        @Path("channelId") channelId: String,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_orderBy") orderBy: String?,
        @Query("searchTerm") searchTerm: String?,
        @Query("minUpdatedId") minUpdatedId: Long?,
        @Query("maxUpdatedId") maxUpdatedId: Long?
    ): Response<ContentResponse<MessageResponse>>

    /**
     * This Rx variant uses the /messages/sync path and a single optional updatedId instead of the
     * min and max bounds.
     */
    @GET("/web/message-channels/{channelId}/messages/sync")
    fun getMessagesSync(
        @Path("channelId") channelId: String,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_orderBy") orderBy: String?,
        @Query(value = "updatedId") updatedId: Long?
    ): Single<Response<ContentResponse<MessageResponse>>>

    /**
     * Deletes through the sender's user path, not through the channel path used for posting.
     */
    @DELETE("/web/users/{senderId}/messages/{messageId}")
    suspend fun deleteChatMessage(
        @Path("senderId") senderId: String,
        @Path("messageId") messageId: String
    ): Response<Void>
    // endregion

    // region Attachments
    @GET("/web/message-channels/{channelId}/attachments?_orderBy=created,DESC")
    suspend fun getAttachments(
        @Path("channelId") channelId: String,
        @Query("_page") page: Int?
    ): Response<ContentResponse<AttachmentResponse>>
    // endregion

    // region Notifications
    @GET("/web/notifications")
    suspend fun getNotifications(
        @Query("typeNames") typeNames: List<String>,
        @Query("_page") page: Int?,
        @Query("_pageSize") pageSize: Int?,
        @Query("_orderBy") orderBy: String?
    ): Response<ContentResponse<NotificationResponse>>

    /**
     * The selector query is fixed in the URL, so the method takes no arguments.
     */
    @GET("/web/notifications/status?selector=TYPE_NAMES")
    suspend fun getNotificationsStatus(): Response<NotificationStatusResponse>

    /**
     * typeNames is repeated once per element. An empty list sends no typeNames parameter.
     */
    @PUT("/web/notifications/action/mark-clicked")
    suspend fun markAllNotificationsAsClicked(
        @Query("typeNames") typeNames: List<String>): Response<NotificationStatusResponse>

    /**
     * Uses the same typeNames handling as the mark-clicked call, on the mark-seen path.
     */
    @PUT("/web/notifications/action/mark-seen")
    suspend fun markAllNotificationsAsSeen(
        @Query("typeNames") typeNames: List<String>
    ): Response<NotificationStatusResponse>

    /**
     * Updates one notification by id, using the clicked object sent as the PUT body.
     */
    @PUT("/web/notifications/{id}")
    suspend fun markSingleNotificationAsClicked(
        @Path("id") notificationId: String,
        @Body clicked: NotificationClickedRequest
    ): Response<NotificationResponse>
    // endregion

    // region Maintenance
    @GET("/web/maintenance/public")
    fun maintenanceStatus(): Observable<Response<MaintenanceResponse>>
    // endregion

    // region Terms
    @GET("/web/terms/suitable")
    fun terms(): Single<Response<TermsResponse>>
    // endregion

    // region Widgets
    @GET("/web/widgets/latest-files")
    suspend fun getLatestFiles(
        @Query(value = "appId") appId: String?,
        @Query(value = "count") filesCount: Int?
    ): Response<LatestFilesResponse>

    /**
     * Uses a POST to read: the request object travels as the body, and a list of articles comes
     * back.
     */
    @POST("/web/widgets/blog/latest")
    suspend fun getLatestBlogArticles(
        @Body latestBlogArticleRequest: LatestBlogArticleListRequest
    ): Response<List<LatestBlogArticleResponse>>

    /**
     * Looks up the files of a download widget by the widget id in the path.
     */
    @GET("/web/widgets/download/{widgetId}/files")
    suspend fun getDownloadFiles(@Path("widgetId") widgetId: String): Response<DownloadWidgetDataResponse>

    /**
     * The id fills the path. parentId is dropped when null, while includeWidgets and parentType
     * are always sent.
     */
    @GET("/web/widget-layouts/{id}")
    suspend fun getWidgetLayout(
        @Path("id") landingPageOrContentAppId: String,
        @Query("parentId") parentId: String?,
        @Query("includeWidgets") includeWidgets: Boolean,
        @Query("parentType") parentType: String
    ): Response<WidgetLayoutResponse>

    /**
     * Returns the vote counts of a poll widget as a list.
     */
    @GET("/web/widgets/poll/{widgetId}/votes")
    suspend fun getPollWidgetVotes(@Path("widgetId") widgetId: String): Response<List<PollVotesCountResponse>>

    /**
     * Posts the vote object for the widget and decodes the stored selection.
     */
    @POST("/web/widgets/poll/{widgetId}/selected-answers")
    suspend fun updatePollWidgetSelectedAnswers(
        @Path("widgetId") widgetId: String,
        @Body voteRequest: PollVotesSelectedAnswerRequest
    ): Response<PollVotesSelectedAnswersResponse>

    /**
     * Uses the same selected-answers path as the POST above, read with GET.
     */
    @GET("/web/widgets/poll/{widgetId}/selected-answers")
    suspend fun getPollWidgetSelectedAnswers(@Path("widgetId") widgetId: String): Response<List<PollVotesSelectedAnswersResponse>>

    /**
     * Removes a single selection, addressed by both the widget id and the voteId segment.
     */
    @DELETE("/web/widgets/poll/{widgetId}/selected-answers/{voteId}")
    suspend fun deletePollWidgetSelectedAnswers(
        @Path("widgetId") widgetId: String,
        @Path("voteId") voteId: String
    ): Response<Void>

    @GET("/web/widgets/blogarticle/article/{articleId}")
    suspend fun getBlogArticleForWidget(
        @Path("articleId") articleId: String?
    ): Response<LatestBlogArticleResponse>
    // endregion

    // region Analyze
    @POST("/web/analytics/consumptions/user-activity")
    suspend fun saveTimeTracking(
        @Header("x-coyo-token") xCoyoToken: String,
        @Body items: List<TimeTrackingRequest>
    ): Response<ResponseBody>

    /**
     * The token goes in the header named in the annotation on each call, and the list is
     * serialized as the JSON body. Only the status code comes back.
     */
    @POST("/web/analytics/consumptions/entity-visited")
    suspend fun analyticsEntityVisited(
        @Header("x-coyo-token") xCoyoToken: String,
        @Body items: List<AnalyticsSendRequest>
    ): Response<Void>

    /**
     * Same shape as analyticsEntityVisited: token header plus a list body, with a different
     * consumption path.
     */
    @POST("/web/analytics/consumptions/user-reached")
    suspend fun analyticsUserReached(
        @Header("x-coyo-token") xCoyoToken: String,
        @Body items: List<AnalyticsSendRequest>
    ): Response<Void>
    // endregion

    // region Landing Pages
    @GET("/web/landing-pages")
    suspend fun getLandingPages(
        @Query("clientType") clientType: String
    ): Response<List<LandingPage>>
    // endregion

    // region Features
    @GET("/web/features")
    suspend fun getFeatures(): Response<FeaturesResponse>
    // endregion

    // region Report
    @POST("/api/reports")
    suspend fun reportItem(@Body request: ReportItemRequest): Response<Any>
    // endregion

    // region Push
    @POST("/web/users/{userId}/pushappinstallations")
    fun registerDevice(
        @Path("userId") userId: String,
        @Body request: RegisterDeviceRequest
    ): Single<Response<Void>>

    /**
     * Suspend twin of registerDevice above. It sends the same POST and body, but without an Rx
     * subscription.
     */
    @POST("/web/users/{userId}/pushappinstallations")
    suspend fun registerDeviceAsync(
        @Path("userId") userId: String,
        @Body request: RegisterDeviceRequest
    ): Response<Void>
    // endregion

    // region File Details
    @GET("/web/senders/{senderId}/files/{fileId}")
    suspend fun getFileDetails(
    @Path("senderId") senderId: String,
    @Path("fileId") fileId: String,
    @Query(value = "_permissions") permissions: String? = "*"
    ): Response<FileDetailsResponse>
// endregion
}
