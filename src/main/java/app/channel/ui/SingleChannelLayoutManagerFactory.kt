package app.channel.ui

import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

internal object SingleChannelLayoutManagerFactory : Function2<mk.b_2, jk.a_2, SmootherScrollingLinearLayoutManager> {
    override fun invoke(scope: mk.b_2, _parametersHolder: jk.a_2): SmootherScrollingLinearLayoutManager {
        // reverseLayout with stackFromEnd puts position 0 at the bottom, which is why scrolling to
        // 0 shows the latest message.
        return SmootherScrollingLinearLayoutManager(scope.c(SingleChannelActivity::class, null, null), reverseLayout = true,
                stackFromEnd = true)
    }
}
