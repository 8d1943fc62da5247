package app.channel.details2

import androidx.appcompat.widget.v_2
import app.feature.password.ChannelDetailsViewModel
import app.feature.password.ChannelMemberActionsViewModel
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import app.analytics.k5_2

/**
 * Registers the channel details definitions inside a scope named after
 * ChannelSingleDetailsActivity.
 */
object ChannelModuleBlock : Function1<ik.a_2, Unit> {
    override fun invoke(module: ik.a_2) {
        // definitions scoped to ChannelSingleDetailsActivity
        val scopeQualifier = kk.c_2(ChannelSingleDetailsActivity::class)
        val scopeDsl = v_2(scopeQualifier, module.f)

        // Factory definitions build a new view model on every lookup.
        val factoryKind = fk.c_2.Factory
        val detailsDefinition = fk.a_2(scopeDsl.m as kk.a_2, ChannelDetailsViewModel::class, null,
                ChannelViewModelFactory, factoryKind, emptyList(), fk.d_2(false, false))
        sd.d_2.d(scopeDsl.n as HashSet<fk.a_2<*>>, detailsDefinition)
        // Only the two view model definitions are passed to k5_2.h; the adapter and channel id are
        // not.
        k5_2.h(detailsDefinition)

        val settingsDefinition = fk.a_2(scopeDsl.m as kk.a_2, ChannelMemberActionsViewModel::class, null,
                ChannelSettingsViewModelFactory, factoryKind, emptyList(), fk.d_2(false, false))
        sd.d_2.d(scopeDsl.n as HashSet<fk.a_2<*>>, settingsDefinition)
        k5_2.h(settingsDefinition)

        // Single definitions are created once and reused for the life of the scope, so the adapter
        // and channel id stay fixed.
        val singleKind = fk.c_2.Single
        val adapterDefinition = fk.a_2(scopeDsl.m as kk.a_2, ChannelMembersAdapter::class, null,
                ChannelMembersAdapterFactory, singleKind, emptyList(), fk.d_2(false, false))
        sd.d_2.d(scopeDsl.n as HashSet<fk.a_2<*>>, adapterDefinition)

        // Must match the qualifier used when ChannelViewModelFactory resolves the channel id.
        val channelIdQualifier = k5_2.d("ChannelId")
        val channelIdDefinition = fk.a_2(scopeDsl.m as kk.a_2, String::class, channelIdQualifier,
                ChannelIdFactory, singleKind, emptyList(), fk.d_2(false, false))
        sd.d_2.d(scopeDsl.n as HashSet<fk.a_2<*>>, channelIdDefinition)

        // The scope qualifier is added to the module only after all four definitions are in place.
        module.e.add(scopeQualifier)
    }
}
