/*
 * Supplies display text for contact profile field keys. A fixed table of localized resource
 * strings is expanded into several key forms and published at once, then replaced by a translation
 * map fetched from the server for the device language. Callers read through translate(), which
 * uses whatever map is current. The fetch starts during construction.
 */
package app.i18n

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.channel.ui.ChannelActionFunction
import app.channel.ui.ResponseMapper2
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import io.reactivex.internal.operators.observable.ObservableMap as MappedObservable
import app.chat.storage.SessionPreferences
import java.util.Locale
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions

class ContactLabelTranslations(val coyoApiInterface: CoyoApiInterface, val sharedPrefsStorage: SessionPreferences, resources: Resources) {
    /**
     * Maps backend field names to resource strings, and email and mail share one text. This must
     * stay declared above translations, because property initializers run in order and
     * buildLabelMap reads it during construction.
     */
    val labels = mapOf(
        "company" to resources.getString(R.string.contact_company),
        "about" to resources.getString(R.string.contact_about),
        "status" to resources.getString(R.string.contact_status),
        "phone" to resources.getString(R.string.contact_phone),
        "location" to resources.getString(R.string.contact_location),
        "birthday" to resources.getString(R.string.contact_birthday),
        "website" to resources.getString(R.string.contact_website),
        "languages" to resources.getString(R.string.contact_languages),
        "homeTown" to resources.getString(R.string.contact_hometown),
        "skype" to resources.getString(R.string.contact_skype),
        "xing" to resources.getString(R.string.contact_xing),
        "linkedin" to resources.getString(R.string.contact_linkedin),
        "twitter" to resources.getString(R.string.contact_twitter),
        "facebook" to resources.getString(R.string.contact_facebook),
        "office" to resources.getString(R.string.contact_office),
        "education" to resources.getString(R.string.contact_education),
        "interests" to resources.getString(R.string.contact_interests),
        "projects" to resources.getString(R.string.contact_projects),
        "expertise" to resources.getString(R.string.contact_expertise),
        "jobTitle" to resources.getString(R.string.contact_job_title),
        "department" to resources.getString(R.string.contact_department),
        "email" to resources.getString(R.string.contact_email),
        "mail" to resources.getString(R.string.contact_email),
        "mobile" to resources.getString(R.string.contact_mobile),
        "basicInformation" to resources.getString(R.string.contact_basic_information),
        "work" to resources.getString(R.string.contact_work),
        "contact" to resources.getString(R.string.contact_contact)
    )

    /**
     * Starts with the locally built map so lookups work before the request completes. Each emitted
     * map replaces the whole value rather than merging, so local labels remain only if the server
     * returns them.
     */
    val translations = MutableLiveData<Map<String, String>>().apply {
        value = buildLabelMap()
        run {
            // The map operator with the identity function passes each response through unchanged.
            // For language de the path is /{apiContext}/i18n/overrides/public/de/translations when
            // isBackendVersion26OrLater() is true, otherwise
            // /{apiContext}/languages/public/DE/translations.
            MappedObservable(
                coyoApiInterface.getTranslations(
                    String.format(
                        "/%s/%s/public/%s/translations",
                        sharedPrefsStorage.apiContext,
                        if (sharedPrefsStorage.isBackendVersion26OrLater()) "i18n/overrides" else "languages",
                        Locale.getDefault().language.let {
                            // Locale.US keeps the case change independent of the device's own
                            // casing rules.
                            if (sharedPrefsStorage.isBackendVersion26OrLater()) it.lowercase(Locale.US)
                            else it.uppercase(Locale.US)
                        })),
                Functions.identity())
                .flatMap(ChannelActionFunction(this@ContactLabelTranslations) as Function<Any, ObservableSource<Map<String, String>>>, false, Int.MAX_VALUE)
                .subscribe { postValue(it) } }
    }

    // Each label is stored under its plain key and under the USER., USER.VALUES. and MODULE.PROFILE.GROUP. keys
    fun buildLabelMap(): Map<String, String> {
        val labelMap = mutableMapOf<String, String>()
        for (key in labels.keys) {
            labelMap[key] = labels[key] ?: ""
            // For example, key jobTitle yields USER.JOBTITLE, USER.VALUES.JOBTITLE and
            // MODULE.PROFILE.GROUP.JOBTITLE, while the plain key keeps its original case.
            labelMap["USER.$key".uppercase(Locale.US)] = labels[key] ?: ""
            labelMap["USER.VALUES.$key".uppercase(Locale.US)] = labels[key] ?: ""
            labelMap["MODULE.PROFILE.GROUP.$key".uppercase(Locale.US)] = labels[key] ?: ""
        }

        return labelMap
    }

    fun translate(key: String): String {
        // A key with no entry returns itself, so unknown fields show their raw name. Posted
        // updates become visible here only after the main thread applies them.
        return translations.value?.get(key) ?: key
    }
}
