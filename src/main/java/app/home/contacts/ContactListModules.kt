/*
 * Declares two Koin modules for the home contacts list. viewModelModule is global: its contacts
 * view model and its two factories get their fragment and adapter as call parameters.
 * contactListModule holds definitions that exist only inside a HomeContactsListFragment scope.
 * Each definition delegates to a factory object in this package. The scoped factories look up the
 * fragment and each other from that scope, so they work only after the fragment is available
 * there. Scoped entries are built once per scope instance, while factory entries are rebuilt on
 * each request.
 */
package app.home.contacts

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import app.contacts.ContactsViewModel
import app.contacts.LetterHeaderDecoration
import app.contacts.SeparatorDecoration
import app.ui.decoration.ContactsConfig
import app.ui.decoration.ContactsSeparatorDecoration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ContactListModules {
    private val ViewModelModuleDefinition: (Module) -> Unit = { module ->
        // marks the definition as a view model
        module.viewModel(definition = ContactListViewModelFactory)
        module.factory<LinearLayoutManager>(definition = FragmentLayoutManagerFactory)
        module.factory<LetterHeaderDecoration>(definition = FragmentContactsAdapterFactory)
    }

    /**
     * Everything below lives in the HomeContactsListFragment scope.
     */
    private val ContactListModuleDefinition: (Module) -> Unit = { module ->
        val fragmentScope = TypeQualifier(HomeContactsListFragment::class)
        module.scope(fragmentScope) {
            // marks the definition as a view model
            viewModel(definition = LiveDataViewModelFactory)
            // PagerFactory runs a new paged query on each request, and this unqualified LiveData
            // entry is what LiveDataViewModelFactory resolves for its new-colleague feed.
            factory<LiveData<*>>(definition = PagerFactory)
            // Both layout managers share the LinearLayoutManager type and differ only by name, so
            // injection sites must ask for the exact qualifier.
            scoped<LinearLayoutManager>(named("ColleaguesLayoutManager"), ActivityLayoutManagerFactory)
            scoped<LinearLayoutManager>(named("NewColleaguesLayoutManager"), ColleaguesLayoutManagerFactory)
            // ActivityAdapterFactory looks this adapter up by the same "HomeContactsAdapter" name,
            // so the two strings must stay identical.
            scoped<BaseContactsAdapter<*, *>>(named("HomeContactsAdapter"), ContactsAdapterFactory)
            scoped<NewColleaguesAdapter>(definition = ContactsPresenterFactory)
            scoped<LetterHeaderDecoration>(definition = ActivityAdapterFactory)
            scoped<ContactsConfig>(definition = ConfigFactory)
            scoped<ContactsSeparatorDecoration>(definition = SecondaryConfigFactory)
            scoped<SeparatorDecoration>(definition = ScopedContextFactory)
        }
    }

    /**
     * Both modules are built the same way; only their definitions differ.
     */
    val contactListModule: Module = module(moduleDeclaration = ContactListModuleDefinition)

    val viewModelModule: Module = module(moduleDeclaration = ViewModelModuleDefinition)

}
