package app.di

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.preference.PreferenceManager
import app.attachments.FileTransferManager
import app.auth.AuthSessionManager
import app.storage.cleanup.StorageCleanup
import app.clicks.SnackbarPresenter
import app.core.AppStateStore
import app.core.ChannelState
import app.core.ContactHelper
import app.core.DispatcherProvider
import app.core.ImageUrlFormatter
import app.core.PreviewUrlBuilder
import app.core.ServiceLifecycleObserver
import app.core.StorageHolder
import app.core.UserSession
import date.format.BaseDateDayRenderer
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.image.AvatarImageLoader
import app.image.ImageLoader
import app.ui2.LogoutManager
import io.noties.markwon.Markwon
import app.messaging.AppContextService
import app.messaging.NotificationTextRenderer
import app.navigation.DownloadHandler
import app.navigation.PathMatcher
import app.profile.ProfileSettings
import app.push.FirebaseDataService
import app.push.NotificationHelper
import app.push.PayloadParser
import app.repository2.RefreshStateHolder
import app.chat.storage.SessionPreferences
import app.storage.FileHelper
import app.sync.FileTransferManager
import app.sync.ChannelRepository
import app.sync.MimeTypeResolver
import app.sync.PermissionManager
import app.sync.PreviewManager
import app.sync.SettingsManager
import app.sync.SyncDependencies
import app.sync.SyncWorkScheduler
import app.sync.TopicSubscriptionManager
import app.sync.UploadStorage
import app.text.StringProvider
import app.sync.ModelSyncer
import app.token.TokenProvider
import app.validation.InputValidator
import webview.session.WebViewSessionInjector
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.quaranix.messenger.android.util.FileCompressor
import com.quaranix.messenger.android.util.ImageCompressor
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object AppModules {
    /**
     * Each single is built lazily on first request and then shared for the life of the Koin
     * container. A bare get() resolves by the expected parameter type, so every such type needs
     * exactly one unqualified definition.
     */
    val coreModule = module {
        single<ContentResolver> { get<Context>().contentResolver }
        // get() is resolved as Context here because that is what getDefaultSharedPreferences
        // expects.
        single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(get()) }
        single<Resources> { get<Context>().resources }

        single<FileHelper> {
            DefaultFileHelper(
                context = get(),
                dispatchers = get()
            )
        }

        single<SessionPreferences> {
            SessionPreferences(get())
        }

        single<FirebaseAnalytics> {
            FirebaseAnalytics.getInstance(get<Context>())
        }

        single<AuthSessionManager> { AuthSessionManager(get(), get()) }

        single<PermissionManager> {
            PermissionManagerImpl(
                context = get(),
                fileHelper = get(),
                preferences = get(),
                dispatchers = get()
            )
        }

        single<AppStateStore> {
            AppStateStore(get(), get())
        }
        single<ChannelState> { ChannelState(dispatchers = get()) }

        // Created from the container's Context, so the request manager follows that Context's
        // lifetime and not any single screen's.
        single<RequestManager> {
            Glide.with(get<Context>())
        }

        single<ErrorStateHandler> {
            LoggingErrorHandler(
                context = get<Context>(),
                preferences = get()
            )
        }
        // The three arguments are resolved by StoreProvider's constructor parameter types, in
        // declaration order.
        single<ChannelRepository> { StoreProvider(get(), get(), get()) }
        single<StringProvider> {
            ValueMapper()
        }
        single<UploadStorage> {
            ContentProcessor(
                contentResolver = get()
            )
        }
        single<PreviewManager> {
            ParsedMessageMediator()
        }
        single<MimeTypeResolver> {
            MediaTypeResolver()
        }
        single<ContactHelper> {
            ContactHelperImpl(
                context = get(),
                dispatchers = get()
            )
        }
        single<InputValidator> { InputValidatorImpl() }

        single<WebViewSessionInjector> {
            CookieSessionInjector(
            )
        }

        single<ImageLoader> {
            ImageLoaderStub(
                GlideImageLoader(
                    preferences = get()
                )
            )
        }
        single<AvatarImageLoader> {
            ImageLoaderWrapper(
                context = get(),
                baseLoader = get()
            )
        }
        single<DispatcherProvider> {
            DispatcherProvider()
        }
        single<ImageUrlFormatter> {
            MImageUrlFormatter(
                context = get()
            )
        }
        single<FeatureManager> { FeatureManagerImpl() }
        single<LogoutManager> { LogoutManager(get()) }
        single<DownloadHandler> { MDownloadHandler(get(), get(), get(), get()) }
        single<NotificationTextRenderer> { PayloadProcessor(get()) }

        // Read once on first resolution, so later cache directory changes are not seen. The
        // qualifier keeps this String apart from any other String definition. The
        // FileTransferManager definition must request exactly the same name or resolution
        // fails.
        single<String>(named("CacheDirectory")) { get<Context>().cacheDir.absolutePath }

        single<StorageCleanup> {
            ConfigProviderImpl()
        }

        // Also resolvable through the FileCompressor type
        single<ImageCompressor> { ImageCompressor(get()) } bind FileCompressor::class

        single<NotificationHelper> {
            NotificationMessageHandler(
                context = get(),
                preferences = get(),
            )
        }
        single<PreviewUrlBuilder> {
            MPreviewUrlBuilder(preferences = get())
        }
        single<ServiceLifecycleObserver> {
            ServiceLifecycleObserverImpl()
        }
        single<AppContextService> { AppContextService() }
        // cacheDirectory takes the qualified String path; a bare get() for a String would not
        // match that definition.
        single<FileTransferManager> {
            AttachmentLoader(
                context = get(),
                cacheDirectory = get(named("CacheDirectory")),
                preferences = get()
            )
        }
        single<TopicSubscriptionManager> {
            EventConfig()
        }
        single<PayloadParser> {
            FirebasePayloadParser(get())
        }
        single<SettingsManager> {
            PartialStateProvider(
                localStore = get(),
                repositoryStore = get(),
                preferences = get()

            )
        }
        single<SyncDependencies> {
            NoOpBackoffServiceImpl(
                apiService = get(),
                preferences = get()
            )

        }
        single<SyncWorkScheduler> {
            AppInitializer(
                context = get(),
            )
        }
        single<FirebaseDataService> { FirebaseDataService(get()) }
        single<BaseDateDayRenderer> { StateConverter(get()) }
        single<StorageHolder> { MPreferencesImpl(get()) }
        single<RefreshStateHolder> {
            RefreshStateHolder()
        }
        single<PathMatcher> {
            PathMatcherImpl()
        }
        // DispatcherCoordinator is constructed here instead of resolved, so no other definition
        // can share this instance.
        single<ModelSyncer> { MessageParser(DispatcherCoordinator()) }
        single<FileTransferManager> { FileTransferManagerStub(get()) }
        single<UserSession> { UserSession() }
        // factory rather than single: every injection gets a new presenter, so no state is shared
        // between callers.
        factory<SnackbarPresenter> {
            SnackbarPresenter()
        }
    }

    val dataModule = module {
        single<TokenProvider> { ConfigManager() }
        // Registered on its own so that the factory = get() in the Markwon definition below
        // resolves to this instance.
        single<Markwon.Factory> { CodecInitializer(context = get()) }
        // okHttpClient and client are resolved from the container when Markwon is first requested;
        // they must be registered by then.
        single<Markwon> {
            DataSourceWrapper(
                factory = get(),
                okHttpClient = get(),
                client = get()
            )
        }
        single<ProfileSettings> {
            ProfileSettings(
                preferences = get()
            )
        }
    }

}
