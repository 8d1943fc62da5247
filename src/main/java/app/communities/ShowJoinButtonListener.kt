/*
 * Sets the join bar to VISIBLE as its slide-up animation starts, so the bar is shown while it
 * moves and later emissions no longer see it as GONE and replay the animation.
 */
package app.communities

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import app.ui3.AnimationListenerAdapter
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity

internal class ShowJoinButtonListener(private val activity: CommunityDetailsActivity) : AnimationListenerAdapter() {

    override fun onAnimationStart(animation: Animation?) {
        activity.findViewById<FrameLayout>(R.id.requestToJoinCommunityLayout).visibility = View.VISIBLE
    }
}
