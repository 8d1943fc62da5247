/*
 * Creates an UploadAdapter from a Koin scope. The scoped CommentsFragment goes in the second and
 * fifth positions, and the other three arguments are resolved by their parameter types.
 */
package app.feed

import app.channel.ui.UploadAdapter
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommentsPresenterFactory : (Scope, ParametersHolder) -> UploadAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UploadAdapter = scope.run {
        UploadAdapter(get(), get<CommentsFragment>(), get(), get(), get<CommentsFragment>())
    }
}
