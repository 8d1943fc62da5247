package app.feature.widgets

import app.ui.viewholder.HomepageWidgetAdapter
import androidx.appcompat.widget.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.EventBridge
import com.serjltt.moshi.adapters.c_2
import decoration.BottomItemDecoration
import decoration.ContactsConfig
import di.buildSetStore

val HomepageModule: ik.a_2 = c_2.e(false, false, HomepageModuleDeclaration)

// Registers all homepage definitions in the scope of HomepageFragment.
object HomepageModuleDeclaration : (ik.a_2) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: ik.a_2) {
        // Every definition below is bound to the HomepageFragment scope, so resolved instances
        // share that fragment's lifetime.
        val scopeQualifier = kk.c_2(HomepageFragment::class)
        val scopeDsl = v_2(scopeQualifier, module.f)

        val factory = fk.c_2.Factory
        // The view model is registered as a factory, so each lookup builds a new instance.
        val viewModelDefinition = fk.a_2(
            scopeDsl.m as kk.a_2, HomepageViewModel::class, null, HomepageViewModelDefinition,
            factory, emptyList(), fk.d_2(false, false)
        )
        // The returned qualifier keys the attachment spacing, keeping it apart from the
        // unqualified BottomItemDecoration registered at the end.
        val attachmentSpacing = buildSetStore(
            scopeDsl.n as HashSet<fk.a_2<*>>, viewModelDefinition, viewModelDefinition, "AttachmentSpacing"
        )

        // Single definitions are created once per scope and then reused.
        val single = fk.c_2.Single
        sd.d_2.d(
            scopeDsl.n as HashSet<fk.a_2<*>>,
            fk.a_2(
                scopeDsl.m as kk.a_2, BottomItemDecoration::class, attachmentSpacing, AttachmentSpacingDefinition,
                single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            scopeDsl.n as HashSet<fk.a_2<*>>,
            fk.a_2(
                scopeDsl.m as kk.a_2, HomepageWidgetAdapter::class, null, HomepageAdapterDefinition,
                single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            scopeDsl.n as HashSet<fk.a_2<*>>,
            fk.a_2(
                scopeDsl.m as kk.a_2, LinearLayoutManager::class, null, HomepageLayoutManagerDefinition,
                single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            scopeDsl.n as HashSet<fk.a_2<*>>,
            fk.a_2(
                scopeDsl.m as kk.a_2, ContactsConfig::class, null, ItemDecorationDefinition,
                single, emptyList(), fk.d_2(false, false)
            )
        )
        // The event bridge is a factory, unlike the decorations and adapter around it.
        sd.d_2.d(
            scopeDsl.n as HashSet<fk.a_2<*>>,
            fk.a_2(
                scopeDsl.m as kk.a_2, EventBridge::class, null, ScriptMessageAdapterDefinition,
                factory, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            scopeDsl.n as HashSet<fk.a_2<*>>,
            fk.a_2(
                scopeDsl.m as kk.a_2, BottomItemDecoration::class, null, ListSpacingDefinition,
                single, emptyList(), fk.d_2(false, false)
            )
        )
        // Adds the scope qualifier to the module only after all its definitions are in place.
        module.e.add(scopeQualifier)
    }
}
