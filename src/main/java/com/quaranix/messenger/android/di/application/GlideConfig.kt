/*
 * Configures Glide at app start so that every GlideUrl image load goes through an OkHttpClient
 * taken from Koin instead of Glide's default network loader.
 */
package com.quaranix.messenger.android.di.application

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import okhttp3.OkHttpClient
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import org.koin.core.qualifier.named

@GlideModule
class GlideConfig : com.bumptech.glide.module.AppGlideModule(), org.koin.core.component.KoinComponent {

    private val qualifier = named("TokenHttpClient")

    /**
     * Resolved lazily on first use, so the Koin binding under this qualifier must exist when Glide
     * calls registerComponents, or Koin throws there.
     */
    private val okHttpClient by lazy { getKoin().get<OkHttpClient>(OkHttpClient::class, qualifier, null) }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // load GlideUrl models through the token-authenticated OkHttp client
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
