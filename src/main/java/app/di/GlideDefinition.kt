/*
 * Returns Glide's request manager for the application context, cast to AppRequestManager.
 */
package app.di

import app.glide.AppRequestManager
import org.koin.android.ext.koin.androidContext

val GlideDefinition: org.koin.core.definition.Definition<AppRequestManager> = { com.bumptech.glide.Glide.with(androidContext()) as AppRequestManager }
