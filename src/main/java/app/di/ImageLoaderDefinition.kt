package app.di

import android.content.Context
import app.core.ContactHelper
import app.core.ImageUrlFormatter
import app.core.PreviewUrlBuilder
import app.image.AvatarImageLoader
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // Argument order must match the AvatarImageLoader constructor; all five dependencies come from
    // the scope without qualifiers.
    return AvatarImageLoader(p1.get(ImageUrlFormatter::class, null, null) as ImageUrlFormatter,
        p1.get(PreviewUrlBuilder::class, null, null) as PreviewUrlBuilder,
        p1.get(com.bumptech.glide.i_2::class, null, null) as com.bumptech.glide.i_2,
        p1.get(ContactHelper::class, null, null) as ContactHelper,
        p1.get(Context::class, null, null) as Context)
  }
}
