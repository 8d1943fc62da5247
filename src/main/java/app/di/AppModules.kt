/*
 * Koin dependency graph for the app, split into two modules that must be loaded into the Koin
 * container before any of their types can be resolved. Most bindings are `single` definitions, so
 * each type gets one shared instance, created the first time something asks for it; the snackbar
 * presenter is the only `factory`. Most bindings delegate construction to definition objects or
 * functions named here without imports, so they must come from the `app.di` package or Kotlin's
 * default imports. Order within a module does not control creation order: instances are built on
 * demand as `get()` calls reach them.
 */
package app.di

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import app.session.AuthSessionManager
import app.storage.cleanup.StorageCleanup
import app.clicks.SnackbarPresenter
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
import app.ui2.LogoutManager
import io.noties.markwon.Markwon
import app.service.AppContextService
import app.messaging.NotificationTextRenderer
import app.navigation.DownloadHandler
import app.navigation.PathMatcher
import app.crash.CrashProxy
import app.firebase.CoyoFirebaseDataService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.CrashlyticsLogger
import reporting.CrashlyticsWrapper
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
import app.validation.InputValidator
import webview.session.WebViewSessionInjector
import com.bumptech.glide.RequestManager
import com.quaranix.messenger.android.util.FileCompressor
import com.quaranix.messenger.android.util.ImageCompressor
import com.google.firebase.analytics.FirebaseAnalytics
import bootstrap.Bootstrapper
import app.glide.PlantTree
import timber.log.Timber
import app.channel.ui.ChannelCoroutineScope
import app.channel.ui.ChannelReadReceiptSender
import app.channel.ui.ApiSchedulerFactory
import app.cache.ChannelCache
import app.resources.StringProvider
import app.channel.ui.NotificationCanceller
import com.tonyodev.fetch2.Fetch
import io.noties.markwon.editor.MarkwonEditor
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Holds the two module values; callers pass both to Koin at startup, and a type is only resolvable
 * if its module was loaded.
 */
object AppModules {
    val coreModule = module {
        single<ContentResolver>(definition = ::ContentResolverDefinition2)
        single<SharedPreferences>(definition = DefaultPreferencesDefinition)
        // A definition written as a constructor call, such as `ResourcesDefinition2()`, is
        // evaluated once while the module is being declared, not on every resolution; the same
        // holds for `.instance` reads like the one on the next definitions.
        single<Resources>(definition = ResourcesDefinition2())

        single<FileHelper>(definition = DefaultServiceDefinition)

        single<SessionPreferences>(definition = StorageDefinition.instance)

        single<FirebaseAnalytics>(definition = FirebaseAnalyticsDefinition)

        single<AuthSessionManager>(definition = PreferencesStoreDefinition2)

        single<PermissionManager>(definition = SyncRepositoryDefinition2)

        // Each type here has exactly one unqualified definition, which lets a plain `get<T>()`
        // pick the binding without a qualifier.
        single<ChannelState>(definition = ScriptRegistryDefinition)

        single<RequestManager>(definition = GlideDefinition)

        single<ErrorStateHandler>(definition = WrappedClientDefinition.instance)
        single<ChannelRepository>(definition = SyncerDefinition)
        single<UploadStorage>(definition = ContentResolverDefinition)
        single<PreviewManager>(definition = SyncRepositoryDefinition)
        single<MimeTypeResolver>(definition = SimpleStoreProvider)
        single<ContactHelper>(definition = StateStoreDefinition)
        // Function-reference definitions like `::DefaultServiceDefinition2` must match Koin's
        // definition function type, or the module fails to compile.
        single<InputValidator>(definition = ::DefaultServiceDefinition2)

        single<WebViewSessionInjector>(definition = ::CookieSyncDefinition)

        single<AvatarImageLoader>(definition = ImageLoaderDefinition)
        single<DispatcherProvider>(definition = DefaultHandlerDefinition)
        single<ImageUrlFormatter>(definition = ContextServiceDefinition2)
        single<FeatureManager>(definition = ::ClientWrapperDefinition)
        single<LogoutManager>(definition = MemoryRepositoryDefinition.instance)
        single<DownloadHandler>(definition = ApplicationInfoFactory)
        single<NotificationTextRenderer>(definition = ResourceProviderDefinition)

        // Read once on first resolution, so later cache directory changes are not seen. The
        // qualifier keeps this String apart from any other String definition. The
        // FileTransferManager definition must request exactly the same name or resolution
        // fails.
        single<String>(named("CacheDirectory"), definition = CacheDirectoryPathDefinition)

        single<StorageCleanup>(definition = SyncRepositoryDefinition4)

        // Also resolvable through the FileCompressor type
        single<ImageCompressor>(definition = ImageCompressorDefinition) bind FileCompressor::class

        single<NotificationHelper>(definition = ServiceRegistrationDefinition)
        single<PreviewUrlBuilder>(definition = MediaSyncDefinition)
        single<ServiceLifecycleObserver>(definition = MessengerServiceDefinition)
        single<AppContextService>(definition = AppContextServiceFactory)
        single<FileTransferManager>(definition = ApiServiceDefinition2())
        single<TopicSubscriptionManager>(definition = ServiceWrapperDefinition)
        single<PayloadParser>(definition = FirebasePayloadDefinition)
        single<SettingsManager>(definition = ChatRepositoryWithCacheDefinition)
        single<SyncDependencies>(definition = ServiceProvider)
        single<SyncWorkScheduler>(definition = ContextBoundDefinition())
        single<CoyoFirebaseDataService>(definition = AnalyticsDefinition)
        // Built inline: the Crashlytics singleton from `FirebaseCrashlytics.getInstance()` is
        // fetched on first resolution of `CrashProxy`, wrapped in `CrashlyticsWrapper`, then in
        // `CrashlyticsLogger`, and consumers only see the `CrashProxy` type.
        single<CrashProxy> { CrashlyticsLogger(CrashlyticsWrapper(FirebaseCrashlytics.getInstance())) }
        single<BaseDateDayRenderer>(definition = ResourcesDefinition.instance)
        single<StorageHolder>(definition = UserRepositoryFactory)
        single<RefreshStateHolder>(definition = EmptyCacheFactory)
        single<PathMatcher>(definition = PlatformBridgeFactory)
        // One `UserSession` is shared by every consumer in the container, so state written through
        // it by one component is visible to all others.
        single<UserSession> { UserSession() }
        // Being a `factory`, each `get`/`inject` returns a new presenter, so presenters are not
        // shared between screens that resolve them.
        factory<SnackbarPresenter>(definition = ::EmptyStoreDefinition)
        // Started by CoyoApplication.onCreate: plants the logging tree.
        single<Bootstrapper> { Bootstrapper(listOf(PlantTree(Timber.DebugTree()))) }
        single<ChannelCoroutineScope>(definition = SyncCoordinatorDefinition)
        single<ChannelReadReceiptSender>(definition = ApiSchedulerFactory)
        single<ChannelCache>(definition = ContextHelperDefinition.instance)
        single<StringProvider>(definition = ContextWrapperDefinition())
        single<NotificationCanceller>(definition = ContextServiceDefinition.instance)
        single<UrlHandler>(definition = UrlHandlerDefinition)
        // A single `Fetch` client serves all callers, so downloads queued from different
        // components go through the same instance.
        single<Fetch>(definition = FetchDefinition)
    }

    /**
     * Markdown bindings live in a separate module, so resolving `Markwon` or `MarkwonEditor`
     * requires `dataModule` to be loaded alongside `coreModule`.
     */
    val dataModule = module {
        // Registered on its own so that the get() in the Markwon definition below resolves to
        // this builder.
        single<Markwon.Builder>(definition = MarkdownRendererDefinition)
        // First resolution of `Markwon` resolves the builder (creating it if needed) and calls
        // `build()` once; later requests reuse that built instance.
        single<Markwon> { get<Markwon.Builder>().build() }
        // `MarkwonEditor` is registered independently of the `Markwon` single above; whether it
        // shares that instance depends on `RichTextDefinition`.
        single<MarkwonEditor>(definition = RichTextDefinition)
    }

}
