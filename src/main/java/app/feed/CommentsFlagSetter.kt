/*
 * A no-argument callback that marks the given comments fragment as loaded when invoked.
 */
package app.feed

import com.quaranix.messenger.android.feature.home.news.CommentsFragment

class CommentsFlagSetter(private val fragment: CommentsFragment) : () -> Unit {
  override fun invoke() {
    fragment.isLoaded = true
  }
}
