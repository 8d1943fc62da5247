package start

import app.channel.ui.ChannelCoroutineScope
import app.channel.ui.ChannelReadReceiptSender
import app.chat.storage.SessionPreferences
import app.core.ServiceLifecycleObserver
import app.feature.channel.OnboardingViewModel
import app.navigation2.FeatureManager
import app.repository2.TranslationsProvider
import app.sync.PermissionManager
import app.sync.PreviewManager
import app.sync.SettingsManager
import app.sync.SyncWorkScheduler
import bootstrap.Bootstrapper
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The start: CoyoApplication.onCreate has run startKoin with AppModules.coreModules and
 * featureModules. Koin builds what the Application and the first screen inject from those modules.
 */
@RunWith(HostRunner::class)
class KoinStartTest {

    @Test
    fun startResolvesWhatTheLauncherAndFirstScreensInject() {
        // This is the container that startKoin registered while the Application was created. It
        // throws if startKoin has not run.
        val koin = GlobalContext.get()
        // CoyoApplication's injections
        assertNotNull(koin.get<Bootstrapper>())
        assertNotNull(koin.get<ServiceLifecycleObserver>())
        assertNotNull(koin.get<SessionPreferences>())
        assertNotNull(koin.get<ChannelCoroutineScope>())
        assertNotNull(koin.get<ChannelReadReceiptSender>())
        assertNotNull(koin.get<PreviewManager>())
        assertNotNull(koin.get<SettingsManager>())
        assertNotNull(koin.get<FeatureManager>())
        assertNotNull(koin.get<PermissionManager>())
        assertNotNull(koin.get<SyncWorkScheduler>())
        assertNotNull(koin.get<TranslationsProvider>())

        // The first screen's view model
        assertNotNull(koin.get<OnboardingViewModel>())
    }
}
