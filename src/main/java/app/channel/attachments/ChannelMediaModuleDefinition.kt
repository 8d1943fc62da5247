package app.channel.attachments

import androidx.appcompat.widget.v_2
import androidx.recyclerview.widget.GridLayoutManager

import app.di.addQualifiedDefinition

import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity

/**
 * Declares the definitions scoped to ChannelAttachmentsActivity: a factory view model, and single
 * instances of the channel id, adapter and layout manager.
 */
object ChannelMediaModuleDefinition : (ik.a_2) -> Unit {
    override fun invoke(module: ik.a_2) {
        val activity = kk.c_2(ChannelAttachmentsActivity::class)
        val scope = v_2(activity, module.f)

        // Factory kind, so each request builds a new view model.
        val viewModelDefinition = fk.a_2(
            scope.m as kk.a_2,
            ChannelMediaViewModel::class,
            null,
            ChannelMediaViewModelDefinition,
            fk.c_2.Factory,
            emptyList(),
            fk.d_2(false, false, false, 4),
            null,
            128
        )
        // Registers the view model and yields the qualifier of the channel id
        val channelIdQualifier: kk.b_2 = addQualifiedDefinition(
            scope.n as HashSet<fk.a_2<*>>,
            viewModelDefinition,
            viewModelDefinition,
            "channelId"
        )

        // Single within the activity scope, so the intent is read once per scope.
        val channelIdDefinition = fk.a_2(
            scope.m as kk.a_2,
            String::class,
            channelIdQualifier,
            ChannelIdDefinition,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false, false, 4),
            null,
            128
        )
        sd.d_2.d(scope.n as HashSet<fk.a_2<*>>, channelIdDefinition)

        val adapterDefinition = fk.a_2(
            scope.m as kk.a_2,
            AttachmentsAdapter::class,
            null,
            AttachmentsAdapterDefinition,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false, false, 4),
            null,
            128
        )
        sd.d_2.d(scope.n as HashSet<fk.a_2<*>>, adapterDefinition)

        val layoutManagerDefinition = fk.a_2(
            scope.m as kk.a_2,
            GridLayoutManager::class,
            null,
            LayoutManagerDefinition,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false, false, 4),
            null,
            128
        )
        sd.d_2.d(scope.n as HashSet<fk.a_2<*>>, layoutManagerDefinition)

        // The scope is added to the module only after all its definitions are registered.
        module.e.add(activity)
    }
}
