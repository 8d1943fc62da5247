/*
 * Supplies UI strings that prefer server-side custom translations cached in a local table, falling
 * back to the app's bundled resources. setResources downloads the translations for the device's
 * first locale and upserts them. Lookups then find a row by the resource entry name and format its
 * text. Strings are offered as blocking calls, LiveData streams or callback-based async fetches;
 * the latter two are built by helpers in this package.
 */
package app.repository2

import android.app.Application
import android.content.res.Resources
import android.os.Build
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.logging.Logger2
import app.model.TranslationsEntity
import app.persistence.dao.ProfileDao
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.callbackFlow

class TranslationsRepositoryImpl(
    internal val application: Application,
    internal val translationsDao : ProfileDao,
    private val coyoApiInterface: CoyoApiInterface
) : TranslationsProvider  {
    companion object {
        @JvmStatic
        fun fetchStringAsync(
            it: TranslationsRepositoryImpl,
            resId: Int,
            quantity: Int,
            entryName: String,
            formatArgs: Array<out Any>,

            handle: (res: String) -> Unit
        ) {
            // A zero id is not a valid resource, so the callback gets an empty string at once, on
            // the caller's thread.
            if (resId == 0){
                handle("")
            }else{
                // Otherwise the lookup and the callback go to getQuantityString on a new IO
                // coroutine that nothing cancels.
                CoroutineScope(Dispatchers.IO).launch(
                    block = { getQuantityString(it, resId , entryName,handle , formatArgs , quantity) }
                )
            }
        }

    }
    override fun getLiveString(resId: Int, vararg formatArgs: Any) : LiveData<String>{
        return callbackFlow { StringFlowProducer(this@TranslationsRepositoryImpl, resId, formatArgs).produceString(this) }.asLiveData()
    }

    /**
     * This is a blocking call, please use it only in background thread.
     */
    override fun getFormattedString(resId: Int, vararg formatArgs: Any) : String {
        return runBlocking(Dispatchers.IO) {
            return@runBlocking try {
                // Translations are keyed by the resource entry name rather than by the numeric id.
                val translations = translationsDao.findTranslation(application.resources.getResourceEntryName(resId))
                if (translations != null){
                     String.format(
                        translations.customTranslation,
                        *formatArgs
                    )
                }else{
                     application.getString(resId, *formatArgs)
                }
            } catch (ex: Exception) {
                 // Any failure, such as an unknown id or format arguments not matching the custom
                 // text, falls back to the bundled string.
                 application.getString(resId, *formatArgs)
            }
        }
    }

    override fun setResources(resources: Resources) {
        // Fire-and-forget: the call returns before the download finishes, and failures are only
        // logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val configuration = resources.configuration
                val currentLocales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleListCompat.wrap(configuration.locales)
                } else {
                    LocaleListCompat.create(configuration.locale)
                }
                // An empty locale list throws here and ends up in the log below.
                val currentLocale = currentLocales.get(0)!!
                // Only the part before any underscore is sent, so a language of de_AT would be
                // requested as de.
                val lang = currentLocale.language.split("_").first()
                val response = coyoApiInterface.getCustomTranslations(
                    language = lang ,
                    fallbackLanguage = "de"
                )
                if (response.isSuccessful) {
                    // A null body yields an empty list for the upsert.
                    val translations = response.unwrapBody()?.map {
                        TranslationsEntity(it.key, it.value)
                    } ?: listOf()
                    translationsDao.upsertAll(translations)
                }
            } catch (ex: Exception) {
                Logger2.d(ex)
            }
        }
    }

    override fun getLiveQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any) : LiveData<String> {
        return quantityStringFlow(null, quantity, this  , formatArgs , resId).asLiveData()
    }


}
