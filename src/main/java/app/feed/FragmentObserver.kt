/*
 * Routes LiveData updates for a news details screen to one action, chosen by an index fixed at
 * construction, so one class serves as many different observers. By index, a value starts loading
 * the article, resolves a slug, refreshes like and comment counts, updates the like, subscribe and
 * comment widgets, opens a URL or copies text. Each branch casts the untyped value to the type its
 * source is expected to emit. Index 7 is created from inside index 1, so the branches also chain.
 */
package app.feed

import androidx.lifecycle.Observer
import app.navigation2.openUrl
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.views.SocialComponents2
import kotlinx.coroutines.launch
import util.DateUtils

// Observers of NewsDetailsFragment; the index selects which one this instance is
class FragmentObserver(private val fragment: NewsDetailsFragment, private val index: Int) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // Loading starts only for true with news data present, and the job is kept on the
                // fragment.
                if (value as Boolean) {
                    fragment.viewModel.newsLiveData.value?.data?.let {
                        fragment.loadJob =
                            fragment.launch { NewsDetailsLoadingCoroutine(fragment,it) }
                    }
                }

            }
            1 -> {
                try {
                    if (!(value as String).isBlank()) {
                        fragment.slugResolver.resolve(value)
                    }
                } catch (e: Exception) {
                    // A failed cast or resolve starts observing the error text with an index-7
                    // observer, which falls to the copy-text branch.
                    fragment.viewModel.errorText.observe(fragment.viewLifecycleOwner, FragmentObserver(fragment, 7))
                }
            }
            2 -> {
                if (value as Boolean) {
                    // A missing news item or news returns early, so no refresh is requested.
                    val newsItem = fragment.newsItem ?: return
                    val news = newsItem.news ?: return
                    fragment.viewModel.refreshNewsLike(TargetTypeEnum.BLOG_ARTICLE, news.id, fragment.sharedPrefsStorage.userId)
                    // A null sender id is sent as an empty string.
                    fragment.viewModel.refreshCommentCount(TargetTypeEnum.BLOG_ARTICLE, news.id, news.senderId ?: "")
                }
            }
            // A null response does nothing; otherwise the count goes to the comments child
            // fragment and the like state to the social bar.
            3 -> (value as LikeCountResponse?)?.let {
                (fragment.childFragmentManager
                    .findFragmentById(R.id.commentsFragment) as CommentsFragment)
                    .setLikeCount2(it.count)
                fragment.view?.findViewById<SocialComponents2>(R.id.socialComponents2)!!
                    .setLikeState(it.likedBySender)
            }
            4 -> fragment.view?.findViewById<SocialComponents2>(R.id.socialComponents2)!!
                .setSubscribedState(value as Boolean)
            5 -> (fragment.childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment)
                .setCommentCount2(value as Int)
            // The cast binds tighter than the plus signs, so the value is appended after the
            // stored domain.
            6 -> fragment.navigationContext.openUrl(
                "https://" + fragment.sharedPrefsStorage.domain + value as String?
            )
            else -> DateUtils.copyText(fragment, value as String)
        }
    }
}
