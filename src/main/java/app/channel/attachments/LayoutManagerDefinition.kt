package app.channel.attachments

import androidx.recyclerview.widget.GridLayoutManager

import app.di.resolveByIndex

import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity

/**
 * Creates the two-column grid that the span lookup fills: images one column, documents two.
 */
object LayoutManagerDefinition : (mk.b_2, jk.a_2) -> GridLayoutManager {
    override fun invoke(scope: mk.b_2, params: jk.a_2): GridLayoutManager {
        // The activity must be passed as the first parameter.
        val activity = resolveByIndex(
            scope,
            "\$this\$scoped",
            params,
            "\$dstr\$activity",
            ChannelAttachmentsActivity::class.java,
            0
        ) as ChannelAttachmentsActivity
        // The 2 here is the span count; span sizes above it would not fit.
        return GridLayoutManager(activity, 2)
    }
}
