/*
 * Ends the subscribe bar's exit slide by setting it GONE, which PageObserver's Boolean branch
 * reads as the state that allows sliding it back in.
 */
package app.draritor

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import app.ui3.AnimationEndListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity

class SubscribeAnimationListener(val activity: EvtaRiaDetailActivity): AnimationEndListener() {
    override fun onAnimationEnd(animation: Animation) {
        activity.findViewById<FrameLayout>(R.id.subscribeToPageLayout).visibility = View.GONE
    }
}
