package channellist

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ChannelItemDetailsLookup(private val recyclerView: RecyclerView) : c1.s_2<String>() {

    override fun a(event: MotionEvent): c1.s_2.a_2<String>? {

        val view = recyclerView.E(event.x, event.y) ?: return null
        val viewHolder = recyclerView.P(view) as ChannelsViewHolder

        return ChannelSelectionSource(viewHolder)
    }
}
