package app.di

import android.content.Context
import app.core.ContactHelper
import app.core.ImageUrlFormatter
import app.core.PreviewUrlBuilder
import app.image.AvatarImageLoader
import kotlin.jvm.internal.Lambda

object ImageLoaderDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Argument order must match the AvatarImageLoader constructor; all five dependencies come from
    // the scope without qualifiers.
    return AvatarImageLoader(p1.c(ImageUrlFormatter::class, null, null) as ImageUrlFormatter,
        p1.c(PreviewUrlBuilder::class, null, null) as PreviewUrlBuilder,
        p1.c(com.bumptech.glide.i_2::class, null, null) as com.bumptech.glide.i_2,
        p1.c(ContactHelper::class, null, null) as ContactHelper,
        p1.c(Context::class, null, null) as Context)
  }
}
