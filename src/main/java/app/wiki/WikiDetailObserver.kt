/*
 * Reacts to LiveData updates for the wiki article detail screen, using kind to pick how the value
 * is cast and which part of the owning fragment it updates. Kind 0 handles the combined app and
 * article resources, binding the header, author block, layout heights and comments panel, and
 * registers a kind 8 observer for sub-articles. Kind 2 stores the app and registers a kind 7
 * observer for the page sender, which kind 0 later reads through bridgeEvents. The remaining kinds
 * update counts, likes, subscription state, reloads, connectivity and messages. All state lives on
 * the fragment, so each instance holds only the fragment and its kind.
 */
package app.wiki

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import com.quaranix.messenger.android.views.SocialComponents2
import app.ui3.setGroupClickListener
import kotlinx.coroutines.launch
import app.model.Sender
import app.observer.ContactClickListener
import app.observer.ObserverDispatcher
import androidx.paging.PagedList as PagedItemList
import app.repository2.Resource
import ui.showMessage
import app.core.dpToPxInt
import app.core.formatRelativeTime

/**
 * The value is typed Any? so one class can serve streams of different types; if a value's runtime
 * type does not fit the cast for its kind, ClassCastException is thrown.
 */
class WikiDetailObserver(val owner: WikiDetailsFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner
                // The unchecked cast expects a Pair of the app resource and the article resource,
                // and either side may be null.
                val (articleResource, pageResource) = t as Pair<Resource<AppResponse>?, Resource<WikiArticle>?>
                // A missing page resource and one whose data is null both count as the error
                // state.
                val isError = pageResource?.data == null
                val hasAuthor = pageResource?.data?.author != null
                fragment.binding.apply {
                    articleErrorContainer.visibility = if (isError) View.VISIBLE else View.GONE
                    articleWebView.visibility = if (isError) View.GONE else View.VISIBLE
                    // The author row is shown only when the article is present and has an author.
                    authorLayout.visibility = if (!isError && hasAuthor) View.VISIBLE else View.GONE
                    headerLayout.visibility = if (isError) View.GONE else View.VISIBLE
                    fragmentContainer.visibility = if (isError) View.GONE else View.VISIBLE
                }

                // The app is stored on every emission that carries data, even after the article
                // has already been bound.
                articleResource?.data?.let { fragment.app = it }

                // isArticleLoaded limits this block to the first emission that has both app data
                // and article data, so later emissions do not relaunch the web view load or add
                // more sub-article and publicLabel observers.
                if (!fragment.isArticleLoaded && articleResource?.data != null && pageResource != null) {
                    pageResource.data?.let { article ->
                        fragment.isArticleLoaded = true
                        fragment.article = article

                        val loadWebView = WikiArticleWebViewLoader(fragment)
                        // The web view load runs as a coroutine launched from the fragment, so
                        // onChanged returns without waiting for it.
                        fragment.launch { loadWebView() }

                        fragment.binding.apply {
                            // A null modified date leaves the date text empty.
                            wikiUpdateDate.text =
                                article.modified?.let { formatRelativeTime(it, fragment.resources) } ?: ""
                            wikiArticleTitle.text = article.title
                        }

                        if (article.author == null) {
                            fragment.binding.authorLayout.visibility = View.GONE
                        } else {
                            // A user author shows their own avatar and name. A page or workspace
                            // author uses the sender held in bridgeEvents, which kind 7 fills; if
                            // it is still null, null image, initials and color are passed. Any
                            // other typeName leaves the avatar and name untouched.
                            when(article.author?.typeName) {
                                "user" -> {
                                    article.author?.let { author ->
                                        fragment.binding.apply {
                                            fragment.services.setAvatarImage(
                                                author.imageUrls.avatar,
                                                author.displayNameInitials,
                                                author.color,
                                                senderAvatar.avatarViewImage,
                                                senderAvatar.avatarViewInitialsText
                                            )
                                            pageCommunityPrivacyText.visibility = View.GONE
                                            senderName.text = author.displayName
                                        }
                                    }
                                }
                                "page", "workspace" -> {
                                    fragment.binding.apply {
                                        fragment.services.setAvatarImage(
                                            fragment.bridgeEvents?.imageUrls?.avatar,
                                            fragment.bridgeEvents?.displayNameInitials,
                                            fragment.bridgeEvents?.color,
                                            senderAvatar.avatarViewImage,
                                            senderAvatar.avatarViewInitialsText
                                        )
                                        // The privacy label starts from the cached sender's public
                                        // flag. publicLabel is then observed through an
                                        // ObserverDispatcher bound to the same label view.
                                        pageCommunityPrivacyText.visibility = if (fragment.bridgeEvents?.senderIsPublic == true) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }
                                        fragment.wikiViewModel.publicLabel.observe(
                                            fragment.viewLifecycleOwner,
                                            ObserverDispatcher(pageCommunityPrivacyText)
                                        )
                                    }
                                }
                            }
                            // The click listener is attached for every non-null author, including
                            // one whose typeName matched neither branch.
                            fragment.binding.authorLayout.setOnClickListener(
                                WikiClickListener(
                                    fragment,
                                    5
                                )
                            )
                        }

                        // Missing permissions count as false. Example: if commenting is allowed,
                        // the container is full height with 58 dp padding. If only liking is
                        // allowed, height and padding are both 58 dp. If neither is allowed, both
                        // are 0.
                        val isListenerActive = article.permissions?.comment ?: false
                        val liked = article.permissions?.like ?: false
                        val hasPermission = !isListenerActive && !liked
                        fragment.binding.fragmentContainer.layoutParams.height = if (isListenerActive) {
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        } else {
                            if (hasPermission) 0 else dpToPxInt(58)
                        }
                        fragment.binding.articleFragmentContainer.setPadding(
                            0, 0,
                            0, if (hasPermission) 0 else dpToPxInt(58)
                        )
                        // The social components row is always set to 58 dp, whatever the
                        // permissions.
                        fragment.view!!.findViewById<ConstraintLayout>(R.id.socialComponentsContainer).layoutParams.height =
                            dpToPxInt(
                                58
                            )

                        // Reset the opened articles when the loaded URL does not belong to this article
                        fragment.binding.articleWebView.url?.let {
                            // The id must be preceded by at least one character. Example: for id
                            // abc, a url of x/abc/page matches and keeps the list, while a url
                            // that lacks abc clears it.
                            if (!Regex(".+${article.id}.*").matches(it)) {
                                fragment.wikiViewModel.openedArticles.clear()
                            }
                        }

                        // A null senderId is passed as an empty string, and the sub-article list
                        // is observed on the view lifecycle with kind 8.
                        fragment.wikiViewModel.getSubArticles(article.senderId ?: "", article.appId, article.id).observe(fragment.viewLifecycleOwner, WikiDetailObserver(fragment, 8))

                        (fragment.childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment?)?.let { commentsFragment ->
                            commentsFragment.setCommentable(article)

                            // When no comments fragment is found, this whole block is skipped,
                            // including setCommentable.
                            commentsFragment.view!!.findViewById<ImageView>(R.id.subscribeButton).visibility =
                                if (commentsFragment.featureManager.areSubscriptionsEnabled()) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        }
                    }
                }
            }

            1 -> {
                val fragment = owner
                // Both casts here are non-nullable, so this kind expects a non-null count and an
                // existing comments fragment.
                val commentCount = t as Int
                (fragment.childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment)
                    .setCommentCount2(commentCount)
            }

            2 -> {
                val fragment = owner
                val app = t as Resource<AppResponse?>?
                app?.data?.let { appData ->
                    fragment.app = appData
                    fragment.binding.toolbar.title = appData.displayName
                    // Every emission with app data calls observe again with a new kind 7 observer
                    // instance.
                    fragment.wikiViewModel.pageStateLiveData.observe(fragment.viewLifecycleOwner, WikiDetailObserver(fragment, 7))
                    // This reads senderName back from the app assigned just above.
                    fragment.binding.pageOrCommunityName.text = fragment.app?.senderName
                }
            }

            3 -> {
                val fragment = owner
                // Only true hides the error container; false or null leaves its visibility as it
                // is.
                val connectionState = t as Boolean?
                if (connectionState == true) {
                    fragment.binding.articleErrorContainer.visibility = View.GONE
                }
            }

            4 -> {
                val fragment = owner
                // A true flag re-syncs the article using the stored sender id, and refetches its
                // likes using the article's own senderId or an empty string. Nothing happens if no
                // article has been bound yet.
                val reload = t as Boolean
                if (reload) {
                    fragment.article?.let {
                        fragment.wikiViewModel.syncArticle(TargetTypeEnum.WIKI_ARTICLE, it.id, fragment.sharedPrefsStorage.getSenderId())
                        fragment.wikiViewModel.getWikiLikesFromServer(TargetTypeEnum.WIKI_ARTICLE, it.id, it.senderId ?: "")
                    }
                }
            }

            5 -> {
                val fragment = owner
                // A null response is ignored. The count goes to the comments fragment and
                // likedBySender goes to the social row.
                val likeCountResponse = t as LikeCountResponse?
                if (likeCountResponse != null) {
                    val commentsFragment = fragment.childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
                    commentsFragment.setLikeCount2(likeCountResponse.count)
                    fragment.view!!.findViewById<SocialComponents2>(R.id.socialComponents2).setLikeState(likeCountResponse.likedBySender)
                }
            }

            6 -> {
                val fragment = owner
                // A null state is ignored, so the button keeps its last subscribed state.
                val subscribed = t as Boolean?
                if (subscribed != null) {
                    fragment.view!!.findViewById<SocialComponents2>(R.id.socialComponents2)
                        .setSubscribedState(subscribed)
                }
            }

            7 -> {
                val fragment = owner
                val sender = t as Sender?
                fragment.bridgeEvents = sender
                if (sender != null) {
                    fragment.binding.apply {
                        fragment.services.setAvatarImage(
                            sender.imageUrls.avatar,
                            sender.displayNameInitials,
                            sender.color,
                            pageCommunityAvatar.avatarViewImage,
                            pageCommunityAvatar.avatarViewInitialsText
                        )
                        pageCommunityGroup.setGroupClickListener(ContactClickListener(fragment, sender))
                    }
                }
            }

            8 -> {
                val fragment = owner
                val subArticles = t as PagedItemList<WikiArticle>
                fragment.binding.apply {
                    // Example: with 0 items the section is hidden. With 5 items it is shown
                    // without show more. With 10 or more, show more appears unless the repository
                    // reports endReached.
                    subArticlesLayout.visibility = if (subArticles.size < 1) View.GONE else View.VISIBLE
                    showMore.visibility = if (subArticles.size < 10 || fragment.wikiViewModel.wikiAppRepository.endReached) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                // The adapter is created on first access through adapterLazy, after the visibility
                // update above.
                fragment.adapterLazy.value.submitList(subArticles, null)
            }

            else -> {
                val fragment = owner
                // Any kind outside 0 to 8 expects a String and shows it as a message on the
                // fragment.
                val text = t as String
                showMessage(fragment, text)
            }
        }
    }
}
