package com.quaranix.messenger.android.di.application

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import hi.c0_2
import java.io.InputStream
import app.analytics.k5_2

/**
 * Glide discovers this module through the annotation and creates it itself, so dependencies come
 * from the container rather than the constructor.
 */
@GlideModule
class GlideConfig : a3.a_2(), dk.a_2 {

    /**
     * The qualifier picks the one client registered under this name, not the default binding.
     */
    private val qualifier = k5_2.d("TokenHttpClient")

    /**
     * Lazy, so the container lookup waits until Glide first registers components.
     */
    private val okHttpClient by lazy { getKoin().a.h().c(c0_2::class, qualifier, null) as c0_2 }

    override fun b(context: Context, glide: Glide, registry: Registry) {
        // load GlideUrl models through the token-authenticated OkHttp client
        registry.i(q2.f_2::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
