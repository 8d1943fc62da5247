/*
 * Registers the app's networking objects in Koin modules: several OkHttpClient singletons, Moshi
 * JSON adapters for socket and other payloads, and the API services, data sources and repositories
 * built on them. Some types are registered more than once, such as OkHttpClient and several
 * adapter types, so each entry carries a string qualifier, and a consumer must ask for exactly
 * that name. Koin builds definitions that call get() on first use by resolving other bindings, so
 * those bindings must come from modules loaded at the same time. createRetrofitBuilder sets up a
 * Retrofit pipeline in which each response body passes through the wrapping converter and then
 * Moshi.
 */
package app.di

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.quaranix.messenger.android.io.adapter.SocketAdapter
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import app.network.RequestUrlInterceptor
import app.repository2.TranslationsProvider
import app.repository2.TranslationsRepositoryImpl
import app.repository2.TranslationsRepository
import com.squareup.moshi.Moshi
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type

private const val DEFAULT_RETROFIT_URL = "https://api.example"

val httpClientModule = module {
    // 50 MiB
    single<OkHttpClient>(named("BaseHttpClient"), definition = NetworkClientDefinition(52428800L))
    // Several clients share the OkHttpClient type, so an unqualified get<OkHttpClient>() cannot
    // pick one of them, and each name here is its own singleton.
    single<OkHttpClient>(named("OnboardHttpClient"), definition = HttpClientDefinition3)
    single<OkHttpClient>(named("WebLoginHttpClient"), definition = HttpClientDefinition)
    single<OkHttpClient>(named("TokenHttpClient"), definition = ::HttpClientDefinition2)
    single<OkHttpClient>(named("SocketHttpClient"), definition = ::PollingHttpClientDefinition)
    single(definition = OnboardServiceFactory)
    single(definition = NetworkConfigFactory)
    single(definition = ApiDataSourceDefinition)
    single(definition = DeviceInfoDefinition)
    single(definition = ServiceDefinition2)
    single(definition = LocalRepositoryDefinition)
    single(definition = OnboardNetworkDefinition)
    single(definition = StoreWrapperDefinition.instance)
    single(definition = ErrorResponseParserDefinition())
    single(definition = ConnectivityDefinition)
    single(definition = OnboardServiceDefinition2)
    // UrlHandler is looked up when the interceptor is first requested, not when the module loads,
    // so a missing binding only fails at that first request.
    single<RequestUrlInterceptor> { RequestUrlInterceptor(get<UrlHandler>()) }
    single(definition = RepositoryDefinition)
    single(definition = ErrorResponseHandlerDefinition())
    single<CookieManager>(definition = CookieManagerDefinition)
    // Registered as a factory, so each request gets a fresh resolution, unlike the single
    // CookieManager above it.
    factory<WebStorage>(definition = WebStorageDefinition)
    single(definition = ::DataSourceDefinition)
    // Each adapter is keyed only by its qualifier string, so a typo on either the registering or
    // the requesting side means Koin finds no matching definition at run time.
    single(named("JsonAdapterWebSocketResponse"), definition = ::WebSocketAdapterDefinition2)
    single(named("JsonAdapterWebSocketMessageCreatedResponse"), definition = WebSocketMessageCreatedAdapter)
    single(named("JsonAdapterWebSocketChannelStatusUpdatedResponse"), definition = WebSocketChannelStatusAdapter)
    single(named("JsonAdapterWebSocketChannelUpdatedResponse"), definition = WebSocketChannelUpdatedAdapter)
    single(named("JsonAdapterWebSocketChannelLeaveResponse"), definition = WebSocketLeaveAdapterDefinition)
    single(named("JsonAdapterWebSocketPreviewStatusResponse"), definition = PreviewStatusAdapterDefinition.instance)
    single(named("JsonAdapterWebSocketCommentCreated"), definition = CommentCreatedAdapterDefinition.instance)
    single(named("JsonAdapterWebSocketCommentUpdated"), definition = CommentUpdatedAdapterDefinition.instance)
    single(named("JsonAdapterWebSocketCommentReported"), definition = ReportedCommentAdapterDefinition)
    single(named("JsonAdapterWebSocketCommentDeleted"), definition = DeletedCommentAdapterDefinition)
    single(named("JsonAdapterWebSocketNotificationRaised"), definition = WebSocketAdapterDefinition)
    single(named("JsonAdapterFirebasePayload"), definition = FirebasePayloadAdapterDefinition)
    single(named("JsonAdapterErrorResponse"), definition = ErrorResponseAdapterDefinition)
    single(named("JsonAdapterScriptMessage"), definition = ScriptMessageAdapterDefinition)
    single(named("JsonAdapterSectionResponseList"), definition = SectionListAdapterDefinition)
    single(named("JsonAdapterWebSocketLikeResponse"), definition = TimelineLikeAdapterDefinition)
    single(named("JsonAdapterWebSocketCommentLikeResponse"), definition = CommentLikeAdapterDefinition)
    single(named("JsonAdapterWebSocketTimelineItemUpdated"), definition = UpdatedResponseAdapterDefinition)
    single(named("JsonAdapterWebSocketTimelineItemDeleted"), definition = ItemDeletedResponseAdapterDefinition)
    single(named("JsonAdapterWebSocketTimelineItemCreated"), definition = ItemCreatedResponseAdapterDefinition)
    single(named("JsonAdapterWebSocketTimelineItemReported"), definition = ItemReportedAdapterDefinition)
    single(named("JsonAdapterWebSocketFileLikeResponse"), definition = LikeResponseAdapterDefinition)
    single<SocketAdapter>(definition = SocketAdapterDefinition)
}

// Hands each response body to the next converter in the chain and wraps the result.
val responseWrapperFactory: Converter.Factory = object : Converter.Factory() {
    // nextResponseBodyConverter skips this factory and returns the first later factory that can
    // handle the type. Because this method never returns null, it claims every response type and
    // always passes the decoding to that next converter.
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return ActionDispatcher(delegate)
    }
}

/**
 * Returns an unbuilt builder so callers can still set a client or replace the base URL before
 * calling build().
 */
fun createRetrofitBuilder(moshi: Moshi, scheduler: Scheduler): Retrofit.Builder {
    return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .addConverterFactory(responseWrapperFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .validateEagerly(false)
            .baseUrl(DEFAULT_RETROFIT_URL)
}

val apiModule = module {
    single(definition = ::ApiServiceDefinition3)
    single(definition = ApiDataSourceDefinition2)
    single(definition = ApiRepositoryDefinition4)
    single(definition = RemoteDataSourceDefinition)
    single(definition = ChannelRepositoryDefinition)
    single(definition = ChannelCacheFactory)
    single(definition = ChannelRepositoryFactory)
    single(definition = ApiRepositoryDefinition5)
    single(definition = ApiRepositoryDefinition())
    single(definition = ::RepositoryDefinition3)
    single(definition = ChatRepositoryFactory)
    single(definition = ApiRepositoryDefinition3)
    single(definition = OnboardServiceDefinition)
    single(definition = ServiceDefinition())
    single(definition = SyncServiceDefinition)
    single(definition = ChatSyncServiceDefinition)
    single(definition = ApiServiceProvider)
    single(definition = RepositoryDefinition2())
    single(definition = ApiServiceDefinition)
    // Each get() is resolved by the type of the matching constructor parameter, so all three of
    // those types must be bound in a loaded module.
    single<TranslationsProvider> { TranslationsRepositoryImpl(get(), get(), get()) }
    // Bound separately from TranslationsProvider above, so the two interfaces resolve to separate
    // singletons, not to one shared object.
    single<TranslationsRepository>(definition = CoyoRepositoryDefinition)
}

val servicesModule = module {
    single<Moshi>(definition = MoshiDefinition())
    single<CoyoApiInterface>(definition = CoyoApiServiceDefinition)
    single<OnboardApiInterface>(definition = OnboardApiServiceDefinition)
}
