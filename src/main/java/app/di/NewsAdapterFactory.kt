package app.di

import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.feature.home.news.NewsAdapter
import org.koin.core.scope.Scope
import app.image.AvatarImageLoader
import app.feed.NewsFragment
import app.feed.NewsItemListener
import org.koin.core.parameter.ParametersHolder
import app.chat.storage.SessionPreferences

/**
 * Builds NewsAdapter for the news screen.
 */
internal object NewsAdapterFactory : (Scope, ParametersHolder) -> NewsAdapter {

    override fun invoke(scope: Scope, params: ParametersHolder): NewsAdapter {
        // The NewsFragment binding serves two roles: as LifecycleOwner owner here and as NewsItemListener
        // next.
        val owner = scope.get<NewsFragment>() as LifecycleOwner
        // Both casts need the same NewsFragment instance to implement LifecycleOwner and NewsItemListener;
        // otherwise construction fails.
        val newsListener = scope.get<NewsFragment>() as NewsItemListener
        val imageLoader = scope.get<AvatarImageLoader>() as AvatarImageLoader
        val preferences = scope.get<SessionPreferences>() as SessionPreferences

        return NewsAdapter(owner, newsListener, imageLoader, preferences)
    }
}
