package app.di

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.quaranix.messenger.android.io.adapter.SocketAdapter
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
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

/**
 * Placeholder base URL required by Retrofit.Builder, which throws without one; requests must reach
 * the real host by other means, since this value is used as given.
 */
private const val DEFAULT_RETROFIT_URL = "https://api.example"

/**
 * OkHttpClient is bound under several names, so consumers must request the matching qualifier; an
 * unqualified OkHttpClient has no binding here and resolution fails.
 */
val httpClientModule = module {
    // 50 MiB
    single<OkHttpClient>(named("BaseHttpClient"), definition = NetworkClientDefinition(52428800L))
    single<OkHttpClient>(named("OnboardHttpClient"), definition = HttpClientDefinition3)
    single<OkHttpClient>(named("WebLoginHttpClient"), definition = HttpClientDefinition)
    single<OkHttpClient>(named("TokenHttpClient"), definition = HttpClientDefinition2)
    // The argument 10 is passed as shown; its unit and meaning are defined by
    // PollingHttpClientDefinition.
    single<OkHttpClient>(named("SocketHttpClient"), definition = PollingHttpClientDefinition(10))
    single(definition = OnboardServiceFactory)
    single(definition = ConditionalLoggingInterceptorDefinition)
    single(definition = TokenAuthInterceptorDefinition)
    single(definition = OfflineCacheInterceptorDefinition)
    single(definition = CookieInterceptorDefinition)
    single(definition = ResponseCacheInterceptorDefinition)
    single(definition = TokenAuthenticatorDefinition)
    single(definition = SessionAuthInterceptorDefinition)
    single(definition = ClientServiceDefinition)
    single(definition = DevHostInterceptorDefinition)
    single(definition = ErrorResponseInterceptorDefinition)
    single(definition = CrashReportingInterceptorDefinition)
    single(definition = TokenRefresherDefinition)
    single(definition = ClientServiceFactoryDefinition)
    single(definition = ContextHostInterceptorDefinition)
    single(definition = ClientHeadersInterceptorDefinition)
    single(definition = QualifierFactoryDefinition)
    single<CookieManager>(definition = CookieManagerDefinition)
    // Registered as a factory, so every injection runs WebStorageDefinition again instead of
    // reusing one instance.
    factory<WebStorage>(definition = WebStorageDefinition)
    single(definition = ChannelSharedPrefsHolderDefinition)
    // Each named JSON adapter shares the same unqualified type parameter structure, so the name is
    // the only thing telling them apart at injection time.
    single(named("JsonAdapterWebSocketResponse"), definition = WebSocketResponseAdapterDefinition)
    single(named("JsonAdapterWebSocketMessageCreatedResponse"), definition = WebSocketMessageCreatedAdapterDefinition)
    single(named("JsonAdapterWebSocketChannelStatusUpdatedResponse"), definition = WebSocketChannelStatusUpdatedAdapterDefinition)
    single(named("JsonAdapterWebSocketChannelUpdatedResponse"), definition = WebSocketChannelUpdatedAdapterDefinition)
    single(named("JsonAdapterWebSocketChannelLeaveResponse"), definition = WebSocketChannelLeaveAdapterDefinition)
    single(named("JsonAdapterWebSocketPreviewStatusResponse"), definition = WebSocketPreviewStatusAdapterDefinition)
    single(named("JsonAdapterWebSocketCommentCreated"), definition = WebSocketCommentCreatedAdapterDefinition)
    single(named("JsonAdapterWebSocketCommentUpdated"), definition = WebSocketCommentUpdatedAdapterDefinition)
    single(named("JsonAdapterWebSocketCommentReported"), definition = WebSocketCommentReportedAdapterDefinition)
    single(named("JsonAdapterWebSocketCommentDeleted"), definition = WebSocketCommentDeletedAdapterDefinition)
    single(named("JsonAdapterWebSocketNotificationRaised"), definition = WebSocketNotificationRaisedAdapterDefinition)
    single(named("JsonAdapterFirebasePayload"), definition = FirebasePayloadAdapterDefinition)
    single(named("JsonAdapterErrorResponse"), definition = ErrorResponseAdapterDefinition)
    single(named("JsonAdapterScriptMessage"), definition = ScriptMessageAdapterDefinition)
    single(named("JsonAdapterSectionResponseList"), definition = SectionResponseListAdapterDefinition)
    single(named("JsonAdapterWebSocketLikeResponse"), definition = WebSocketLikeAdapterDefinition)
    single(named("JsonAdapterWebSocketCommentLikeResponse"), definition = WebSocketCommentLikeAdapterDefinition)
    single(named("JsonAdapterWebSocketTimelineItemUpdated"), definition = WebSocketTimelineItemUpdatedAdapterDefinition)
    single(named("JsonAdapterWebSocketTimelineItemDeleted"), definition = WebSocketTimelineItemDeletedAdapterDefinition)
    single(named("JsonAdapterWebSocketTimelineItemCreated"), definition = WebSocketTimelineItemCreatedAdapterDefinition)
    single(named("JsonAdapterWebSocketTimelineItemReported"), definition = WebSocketTimelineItemReportedAdapterDefinition)
    single(named("JsonAdapterWebSocketFileLikeResponse"), definition = WebSocketFileLikeAdapterDefinition)
    single<SocketAdapter>(definition = SocketAdapterDefinition)
}

// Hands each response body to the next converter in the chain and wraps the result.
val responseWrapperFactory: Converter.Factory = object : Converter.Factory() {
    // Asks Retrofit for the next converter after this factory for the same type and annotations,
    // so the wrapper never parses bodies itself and needs a later factory able to handle the type.
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return FileKeyboardCommitListener(delegate)
    }
}

/**
 * Converter factories are consulted in the order they are added, so responseWrapperFactory must
 * stay ahead of the Moshi factory; its nextResponseBodyConverter call then finds Moshi as the
 * delegate. Swapped, Moshi would claim every body first and the wrapper would never run.
 */
fun createRetrofitBuilder(moshi: Moshi, scheduler: Scheduler): Retrofit.Builder {
    return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .addConverterFactory(responseWrapperFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .validateEagerly(false)
            .baseUrl(DEFAULT_RETROFIT_URL)
}

/**
 * Every entry is a singleton, created once on first request and shared for the life of the Koin
 * context.
 */
val apiModule = module {
    single(definition = ApiHolderDefinition)
    single(definition = CommentableRepositoryDefinition)
    single(definition = CommentsInteractorDefinition)
    single(definition = ImageRequestBodyFactoryDefinition)
    single(definition = LinkPreviewInteractorDefinition)
    single(definition = FileDetailsRepositoryDefinition)
    single(definition = AttachmentRepositoryDefinition)
    single(definition = LikesRepositoryDefinition)
    single(definition = AnalyticsEventRepositoryDefinition)
    single(definition = MyContactInteractorDefinition)
    single(definition = NewsRepositoryDefinition)
    single(definition = PrefsDependenciesDefinition)
    single(definition = OnboardInteractorDefinition)
    single(definition = HomepageRepositoryDefinition)
    single(definition = PageRepositoryDefinition)
    single(definition = TimelineInteractorDefinition)
    single(definition = ChannelsRepositoryDefinition)
    single(definition = SyncRepositoryDefinition)
    single(definition = FileUploadRepositoryDefinition)
    single(definition = TranslationsRepositoryDefinition)
}

/**
 * Holds the shared Moshi instance and the two API interfaces; other modules resolve them from
 * here.
 */
val servicesModule = module {
    single<Moshi>(definition = MoshiDefinition)
    single<CoyoApiInterface>(definition = ApiInterfaceDefinition)
    single<OnboardApiInterface>(definition = OnboardApiDefinition)
}
