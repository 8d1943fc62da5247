package app.repository2

import com.quaranix.esa.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import com.quaranix.messenger.android.io.network.SignedIn
import start.Driver
import start.HostRunner

/**
 * The tenant's own texts: once a domain is set, the app start loads the custom translations of
 * the user's language, and the app's strings read them in place of the bundled ones.
 */
@RunWith(HostRunner::class)
class TranslationsRepositoryJobTest {

    @Test
    fun customTranslationsReplaceBundledStrings() {
        val driver = Driver().launch()
        SignedIn.signIn(driver, "anna", "secret1")
        val app = RuntimeEnvironment.getApplication()
        val translations = GlobalContext.get().get<TranslationsProvider>()
        val bundled = app.getString(R.string.transfer_files_notification_title)

        // What CoyoApplication.onCreate does at the next start, now that a domain is set.
        translations.setResources(app.resources)
        var text = bundled
        val until = System.currentTimeMillis() + 10_000
        while (text == bundled && System.currentTimeMillis() < until) {
            SignedIn.idle(200)
            text = translations.getFormattedString(R.string.transfer_files_notification_title)
        }

        assertEquals("Files on the move", text)
    }
}
