package app.feature.widgets

import app.ui.viewholder.HomepageWidgetAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.EventBridge
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.ui.decoration.BottomItemDecoration
import app.ui.decoration.ContactsConfig

val HomepageModule: Module = module(false, HomepageModuleDeclaration)

// Registers all homepage definitions in the scope of HomepageFragment.
object HomepageModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Every definition below is bound to the HomepageFragment scope, so resolved instances
        // share that fragment's lifetime.
        module.scope(TypeQualifier(HomepageFragment::class)) {
            // The view model is registered as a factory, so each lookup builds a new instance.
            viewModel(null, HomepageViewModelDefinition)
            // The qualifier keys the attachment spacing, keeping it apart from the unqualified
            // BottomItemDecoration registered at the end.
            scoped<BottomItemDecoration>(named("AttachmentSpacing"), AttachmentSpacingDefinition)
            // Scoped definitions are created once per scope and then reused.
            scoped<HomepageWidgetAdapter>(null, HomepageAdapterDefinition)
            scoped<LinearLayoutManager>(null, HomepageLayoutManagerDefinition)
            scoped<ContactsConfig>(null, ItemDecorationDefinition)
            // The event bridge is a factory, unlike the decorations and adapter around it.
            factory<EventBridge>(null, ScriptMessageAdapterDefinition)
            scoped<BottomItemDecoration>(null, ListSpacingDefinition)
        }
    }
}
