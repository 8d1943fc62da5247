/*
 * Handles clicks on the wiki article detail screen, choosing the action by the id fixed at
 * construction. 0 toggles the like on the current article, 1 passes the article to the view model,
 * 2 triggers back navigation, 3 shows a WikiDetailsBottomSheet, 4 works the bottom sheet around
 * the input box, and any other id opens the article author's sender target. All state is read from
 * the fragment at click time: its article, view model, views and shared preferences.
 */
package app.wiki

import app.wiki.CollapseSheetTask as WikiFragmentRunnable
import android.view.View
import android.widget.TextView
import app.ui3.shake
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import com.quaranix.messenger.android.views.InputBox
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * One instance per button; id picks the branch that onClick takes.
 */
class WikiClickListener(val fragment: WikiDetailsFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val wikiFragment: WikiDetailsFragment = fragment
        val action: Int = id
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action != 4) {
                            val article: WikiArticle? = wikiFragment.article
                            if (article != null) {
                                val author: SenderItemResponse? = article.author
                                if (author != null) {
                                    // Opens the author only when both the article and its author
                                    // are set; otherwise the click does nothing.
                                    wikiFragment.appNavigator.openSenderTarget(author.toSender())
                                }
                            }
                        } else {
                            // The behavior attached to fragmentContainer is looked up on each
                            // click, so its state is current.
                            val behavior = BottomSheetBehavior.from(wikiFragment.view?.findViewById<View>(R.id.fragmentContainer)!!)
                            val state: Int = behavior.state
                            // In BottomSheetBehavior, 3 is STATE_EXPANDED and 4 is
                            // STATE_COLLAPSED: a collapsed sheet is expanded, an expanded one
                            // takes the branch below, and dragging, settling or hidden states are
                            // left unchanged.
                            if (state != 3) {
                                if (state == 4) {
                                    behavior.state = 3
                                }
                            } else {
                                // With the keyboard open, the input box shakes before the delayed
                                // task runs.
                                if (net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.isKeyboardVisible(wikiFragment.requireActivity())) {
                                    val inputBox: View? = wikiFragment.view?.findViewById(R.id.inputBox)
                                    inputBox!!.shake()
                                }
                                val inputBox: InputBox? = wikiFragment.view?.findViewById(R.id.inputBox)
                                // CollapseSheetTask with 0 is posted on the input box and runs 200
                                // ms later on that view's message queue.
                                inputBox!!.postDelayed(WikiFragmentRunnable(wikiFragment, 0), 200L)
                            }
                        }
                    } else {
                        WikiDetailsBottomSheet().show(wikiFragment.parentFragmentManager, null)
                    }
                } else {
                    wikiFragment.activity?.onBackPressed()
                }
            } else {
                // The article is passed as it is, including null.
                val viewModel: WikiArticleViewModel = wikiFragment.wikiViewModel
                val article: WikiArticle? = wikiFragment.article
                viewModel.onArticleClicked(article)
            }
        } else {
            // The click does nothing if the like count view is absent from the layout.
            val likeCount: TextView? = wikiFragment.view?.findViewById(R.id.likeCount)
            if (likeCount != null) {
                val viewModel: WikiArticleViewModel = wikiFragment.wikiViewModel
                val targetType: TargetTypeEnum = TargetTypeEnum.WIKI_ARTICLE
                val article: WikiArticle? = wikiFragment.article
                // targetId falls back to an empty string when there is no article or the article
                // has no id, so toggleLike always receives a non-null value.
                var targetId: String? = ""
                if (article != null) {
                    targetId = article.id
                }
                if (targetId == null) {
                    targetId = ""
                }

                val senderId: String = wikiFragment.sharedPrefsStorage.currentSenderId()
                val response: LikeCountResponse? = wikiFragment.wikiViewModel.likeCountLiveData.value
                // With no like count loaded yet, the click counts as a like; otherwise it inverts
                // likedBySender. For example, likedBySender true gives like false, which is an
                // unlike.
                var like: Boolean = true
                if (response != null) {
                    like = !response.likedBySender
                }

                viewModel.toggleLike(targetType, targetId, senderId, like)
            }
        }
    }
}
