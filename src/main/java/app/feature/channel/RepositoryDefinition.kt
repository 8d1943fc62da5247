/*
 * Koin definition that builds the TranslationsProvider from the application, the database's custom
 * translations DAO and the API interface. It is registered as a single, so one instance is shared.
 */
package app.feature.channel

import app.repository2.TranslationsProvider
import app.repository2.TranslationsRepositoryImpl
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

@JvmField
val repositoryDefinition: Definition<TranslationsProvider> = {
    TranslationsRepositoryImpl(
        androidApplication(),
        get<CoyoDatabase>().customTranslationsDao(),
        get<CoyoApiInterface>())
}
