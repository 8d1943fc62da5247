package app.channel.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

internal object LinearLayoutManagerFactory : (mk.b_2, jk.a_2) -> LinearLayoutManager {
    override fun invoke(scope: mk.b_2, parameters: jk.a_2): LinearLayoutManager {
        val context: Context = scope.c(SingleChannelActivity::class, null, null)
        // Horizontal, not reversed; unlike the reversed chat list manager.
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
