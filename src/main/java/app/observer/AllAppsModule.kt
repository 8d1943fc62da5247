/*
 * Declares the apps screen's dependencies inside the AllAppsFragment scope. Each fragment instance
 * gets its own view model, adapter, layout manager and decorations, and every lookup within that
 * scope shares them.
 */
package app.observer

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.decoration.BottomItemDecoration
import app.ui.decoration.ContactsConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val allAppsModule = module {
    scope<AllAppsFragment> {
        viewModel<AllAppsViewModel>(definition = AllAppsViewModelFactory)
        scoped<AppsAdapter>(definition = AllAppsAdapterFactory)
        scoped<GroupHeaderDecoration>(definition = GroupDecorationFactory)
        scoped<LinearLayoutManager>(definition = LinearLayoutManagerFactory)
        scoped<BottomItemDecoration>(definition = DividerDecorationFactory)
        scoped<ContactsConfig>(definition = SpacingDecorationFactory)
    }
}
