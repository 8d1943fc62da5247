/*
 * Builds the avatar image loader for Koin from two URL helpers, a Glide RequestManager, the
 * contact helper and an Android Context, all resolved from the scope.
 */
package app.di

import android.content.Context
import app.core.ContactHelper
import app.core.ImageUrlFormatter
import app.core.PreviewUrlBuilder
import app.image.AvatarImageLoader
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderDefinition : Lambda<AvatarImageLoader>(2), Function2<Scope, ParametersHolder, AvatarImageLoader> {
  override fun invoke(p1: Scope, p2: ParametersHolder): AvatarImageLoader {
    // The RequestManager is resolved by its generic type without a cast. Argument order must match
    // the loader's constructor because the parameters are positional.
    return AvatarImageLoader(p1.get<ImageUrlFormatter>() as ImageUrlFormatter,
        p1.get<PreviewUrlBuilder>() as PreviewUrlBuilder,
        p1.get<com.bumptech.glide.RequestManager>(),
        p1.get<ContactHelper>() as ContactHelper,
        p1.get<Context>() as Context)
  }
}
