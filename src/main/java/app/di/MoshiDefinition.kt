/*
 * Builds the Moshi instance that other Koin definitions, such as the socket response adapters,
 * obtain with scope.get<Moshi>(). It registers the app's custom type adapters, the factory that
 * handles @Wrapped values, a mismatch fallback for JsData, and a polymorphic reader for
 * WidgetResponse. That reader picks a concrete subtype from the string in each object's "key"
 * field. Every adapter later requested from this Moshi, including ones for types nested inside
 * others, goes through these registrations.
 */
package app.di

import app.subscription.model.EmptyWidgetResponse
import com.quaranix.messenger.android.feature.onboard.weblogin.JavaScriptResponseScriptMessageAdapter
import com.quaranix.messenger.android.feature.onboard.weblogin.JsData
import com.quaranix.messenger.android.io.adapter.AttachmentStorageAdapter
import com.quaranix.messenger.android.io.adapter.NotificationTypeAdapter
import com.quaranix.messenger.android.io.adapter.SocketEventAdapter
import com.quaranix.messenger.android.io.adapter.SocketRouteAdapter
import com.quaranix.messenger.android.io.adapter.StringArrayListAdapter
import com.quaranix.messenger.android.io.adapter.StringHashMapAdapter
import com.quaranix.messenger.android.io.adapter.TargetArrayListAdapter
import com.quaranix.messenger.android.io.adapter.TargetTypeEnumAdapter
import com.quaranix.messenger.android.io.model.receive.BlogArticleWidgetResponse
import com.quaranix.messenger.android.io.model.receive.BookmarkingWidgetResponse
import com.quaranix.messenger.android.io.model.receive.ButtonWidgetResponse
import com.quaranix.messenger.android.io.model.receive.CalloutWidgetResponse
import com.quaranix.messenger.android.io.model.receive.DividerWidgetResponse
import com.quaranix.messenger.android.io.model.receive.DownloadsWidgetResponse
import com.quaranix.messenger.android.io.model.receive.HeadlineWidgetResponse
import com.quaranix.messenger.android.io.model.receive.ImageWidgetResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetResponse
import com.quaranix.messenger.android.io.model.receive.LatestFilesWidgetResponse
import com.quaranix.messenger.android.io.model.receive.LatestWikiArticlesWidgetResponse
import com.quaranix.messenger.android.io.model.receive.MediaWidgetResponse
import com.quaranix.messenger.android.io.model.receive.PollWidgetResponse
import com.quaranix.messenger.android.io.model.receive.RTEWidgetResponse
import com.quaranix.messenger.android.io.model.receive.RecommendedBlogArticlesWidgetResponse
import com.quaranix.messenger.android.io.model.receive.SingleFileWidgetResponse
import com.quaranix.messenger.android.io.model.receive.TeaserWidgetResponse
import com.quaranix.messenger.android.io.model.receive.TextWidgetResponse
import com.quaranix.messenger.android.io.model.receive.UserProfileWidgetResponse
import com.quaranix.messenger.android.io.model.receive.VideoWidgetResponse
import com.quaranix.messenger.android.io.model.receive.WidgetResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetResponse
import com.serjltt.moshi.adapters.DefaultOnDataMismatchAdapter
import com.serjltt.moshi.adapters.Wrapped
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless two-argument function of Scope and ParametersHolder that Koin can call as a
 * definition; each invocation builds a brand-new Moshi, and whether that result is shared depends
 * on how the definition is registered.
 */
class MoshiDefinition : Lambda<Moshi>(2), Function2<Scope, ParametersHolder, Moshi> {

    /**
     * Moshi consults added adapters and factories in the order they were added, ahead of its
     * built-in ones, so the first that claims a type wins; moving an entry can change which
     * adapter decodes a type. With a null default, DefaultOnDataMismatchAdapter turns a JsData
     * whose JSON does not match into null instead of an exception. Labels must match "key"
     * exactly: "blog" selects LatestBlogArticlesWidgetResponse while "blogarticle" selects
     * BlogArticleWidgetResponse. A duplicate label throws as soon as withSubtype is called, and an
     * object with no "key" field still fails to decode.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Moshi = Moshi.Builder()
        .add(Wrapped.ADAPTER_FACTORY)
        .add(NotificationTypeAdapter())
        .add(SocketEventAdapter())
        .add(SocketRouteAdapter())
        .add(TargetTypeEnumAdapter())
        .add(TargetArrayListAdapter())
        .add(StringArrayListAdapter())
        .add(StringHashMapAdapter())
        .add(DefaultOnDataMismatchAdapter.newFactory(JsData::class.java, null))
        .add(JavaScriptResponseScriptMessageAdapter())
        .add(AttachmentStorageAdapter())
        .add(
            // Widgets whose "key" is not registered here are read as EmptyWidgetResponse
            PolymorphicJsonAdapterFactory.of(WidgetResponse::class.java, "key")
                .withSubtype(BlogArticleWidgetResponse::class.java, "blogarticle")
                .withSubtype(LatestBlogArticlesWidgetResponse::class.java, "blog")
                .withSubtype(RecommendedBlogArticlesWidgetResponse::class.java, "suggestedblogarticles")
                .withSubtype(LatestWikiArticlesWidgetResponse::class.java, "wiki")
                .withSubtype(WikiArticleWidgetResponse::class.java, "wikiarticle")
                .withSubtype(LatestFilesWidgetResponse::class.java, "latestfiles")
                .withSubtype(DownloadsWidgetResponse::class.java, "downloads")
                .withSubtype(HeadlineWidgetResponse::class.java, "headline")
                .withSubtype(TeaserWidgetResponse::class.java, "teaser")
                .withSubtype(BookmarkingWidgetResponse::class.java, "bookmarking")
                .withSubtype(ImageWidgetResponse::class.java, "image")
                .withSubtype(VideoWidgetResponse::class.java, "video")
                .withSubtype(TextWidgetResponse::class.java, "text")
                .withSubtype(DividerWidgetResponse::class.java, "divider")
                .withSubtype(CalloutWidgetResponse::class.java, "callout")
                .withSubtype(ButtonWidgetResponse::class.java, "button")
                .withSubtype(UserProfileWidgetResponse::class.java, "userprofile")
                .withSubtype(SingleFileWidgetResponse::class.java, "singlefile")
                .withSubtype(MediaWidgetResponse::class.java, "media")
                .withSubtype(RTEWidgetResponse::class.java, "rte")
                .withSubtype(PollWidgetResponse::class.java, "poll")
                .withDefaultValue(EmptyWidgetResponse)
        ).build()

    companion object {
        // A single field-free instance; because invoke keeps no state, reusing this one object
        // everywhere behaves the same as creating new ones.
        val instance = MoshiDefinition()
    }
}
