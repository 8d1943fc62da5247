/*
 * Opens the contact bottom sheet for the member a row holder currently shows. It reads the channel
 * and contact from the bound item and packs them, with the activity's recreateHomeActivity flag,
 * into the sheet's arguments. It then shows the sheet on the activity's fragment manager and
 * returns it. With nothing bound, it returns null and shows nothing.
 */
package app.feature.password

import android.os.Bundle

import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter

class ShowContactSheetAction(
    private val holder: ChannelMemberViewHolder,
    private val adapter: ChannelMembersAdapter
) : () -> ChannelContactBottomSheet? {
    override fun invoke(): ChannelContactBottomSheet? =
        holder.member?.run {
            val channel = this.channel
            val contact = this.member
            val recreateHomeActivity = adapter.channelDetailsActivity.recreateHomeActivity
            ChannelContactBottomSheet().apply {
                arguments = Bundle(2).apply {
                    putParcelable("channel", channel)
                    putParcelable("contact", contact)
                    putBoolean("recreateHomeActivity", recreateHomeActivity)
                }
            }
                .also { sheet ->
                    sheet.show(adapter.channelDetailsActivity.supportFragmentManager, "ChannelContactBottomSheet")
                }
        }
}

/** The details screen the adapter belongs to. */
private val ChannelMembersAdapter.channelDetailsActivity: WikiWidgetHost<*>
    get() = activity
