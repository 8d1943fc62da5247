package app.feature.channel

import app.resources.StringProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Factory definition: each lookup returns a new StringProvider for the onboarding view model.
 */
@JvmField
val factoryDefinition: Definition<StringProvider> =
    { StringProvider(androidContext()) }
