/*
 * Builds jsonModule, which creates scopeQualifier from NewsDetailsFragment::class and five
 * definitions under it: NewsDetailsViewModel, EventBridge, ChannelDividerDecoration,
 * LinearLayoutManager and LikesRepository. Each definition pairs a type with the object that
 * creates it and is added to the set taken from scopeDsl.n as soon as it is built. The qualifier
 * itself is handed to e only after all five are in place.
 */
package app.feed

import androidx.appcompat.widget.v
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.QualifierFactory
import app.navigation.EventBridge
import app.repository2.LikesRepository
import app.ui3.ChannelDividerDecoration
import com.serjltt.moshi.adapters.c

object AppModules {
    val jsonModule = c.e {
        val scopeQualifier = kk.c(NewsDetailsFragment::class)
        val scopeDsl = v(scopeQualifier, f)

        // NewsDetailsViewModel is the only one of the five built with fk.c.Factory rather than
        // fk.c.Single, and the only one also passed to QualifierFactory.declareFactory.
        val viewModelDefinition = fk.a(
            scopeDsl.m as kk.a, NewsDetailsViewModel::class, null, NewsDetailsViewModelDefinition,
            fk.c.Factory, emptyList(), fk.d(false, false)
        )
        // The set reached through scopeDsl.n is cast to HashSet on every call, so each definition
        // lands in the same collection.
        sd.d.d(scopeDsl.n as HashSet<fk.a<*>>, viewModelDefinition)
        QualifierFactory.declareFactory(viewModelDefinition)

        // The next three definitions each bind a type to an object of a different name:
        // EventBridge to ScriptMessageAdapterFactory, ChannelDividerDecoration to
        // ImageLoaderFactory, LinearLayoutManager to SmoothScrollLayoutManagerFactory.
        val eventBridgeDefinition = fk.a(
            scopeDsl.m as kk.a, EventBridge::class, null, ScriptMessageAdapterFactory,
            fk.c.Single, emptyList(), fk.d(false, false)
        )
        sd.d.d(scopeDsl.n as HashSet<fk.a<*>>, eventBridgeDefinition)

        val decorationDefinition = fk.a(
            scopeDsl.m as kk.a, ChannelDividerDecoration::class, null, ImageLoaderFactory,
            fk.c.Single, emptyList(), fk.d(false, false)
        )
        sd.d.d(scopeDsl.n as HashSet<fk.a<*>>, decorationDefinition)

        val layoutManagerDefinition = fk.a(
            scopeDsl.m as kk.a, LinearLayoutManager::class, null, SmoothScrollLayoutManagerFactory,
            fk.c.Single, emptyList(), fk.d(false, false)
        )
        sd.d.d(scopeDsl.n as HashSet<fk.a<*>>, layoutManagerDefinition)

        val likesRepositoryDefinition = fk.a(
            scopeDsl.m as kk.a, LikesRepository::class, null, LikesRepositoryDefinition,
            fk.c.Single, emptyList(), fk.d(false, false)
        )
        sd.d.d(scopeDsl.n as HashSet<fk.a<*>>, likesRepositoryDefinition)

        // Runs last, after every definition has been added to the set.
        e.add(scopeQualifier)
    }
}
