/*
 * Sets the join bar to GONE when its slide-down animation ends, so the bar stays on screen while
 * it moves and the next status change sees it as hidden.
 */
package app.communities

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import app.ui3.AnimationListenerAdapter
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity

internal class HideJoinButtonListener(private val activity: CommunityDetailsActivity) : AnimationListenerAdapter() {

    override fun onAnimationEnd(animation: Animation?) {
        activity.findViewById<FrameLayout>(R.id.requestToJoinCommunityLayout).visibility = View.GONE
    }
}
