package app.home.contacts

import androidx.appcompat.widget.v_2
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.serjltt.moshi.adapters.c_2
import app.contacts.ContactsViewModel
import app.contacts.LetterHeaderDecoration
import app.contacts.SeparatorDecoration
import app.analytics.k5_2
import z6.ContactsConfig
import z6.ContactsSeparatorDecoration

object ContactListModules {
    /**
     * Module-level factory definitions, so each request builds a new instance and its parameters
     * come from the caller.
     */
    private val ViewModelModuleDefinition: (ik.a_2) -> Unit = { module ->
        val viewModelDefinition = fk.a_2(
            module.c, ContactsViewModel::class, null, ContactListViewModelFactory,
            fk.c_2.Factory, emptyList(), module.a(false, false)
        )
        sd.d_2.d(module.f, viewModelDefinition)
        // marks the definition as a view model
        k5_2.h(viewModelDefinition)
        sd.d_2.d(
            module.f, fk.a_2(
                module.c, LinearLayoutManager::class, null, FragmentLayoutManagerFactory,
                fk.c_2.Factory, emptyList(), module.a(false, false)
            )
        )
        sd.d_2.d(
            module.f, fk.a_2(
                module.c, LetterHeaderDecoration::class, null, FragmentContactsAdapterFactory,
                fk.c_2.Factory, emptyList(), module.a(false, false)
            )
        )
    }

    /**
     * The scope DSL exposes its qualifier and definition set untyped, so both are cast here.
     */
    @Suppress("UNCHECKED_CAST")
    private val ContactListModuleDefinition: (ik.a_2) -> Unit = { module ->
        val fragmentScope = kk.c_2(HomeContactsListFragment::class)
        val scopeDsl = v_2(fragmentScope, module.f)
        val scopeQualifier = scopeDsl.m as kk.a_2
        val definitions = scopeDsl.n as HashSet<fk.a_2<*>>

        val viewModelDefinition = fk.a_2(
            scopeQualifier, ContactsViewModel::class, null, LiveDataViewModelFactory,
            fk.c_2.Factory, emptyList(), fk.d_2(false, false)
        )
        sd.d_2.d(definitions, viewModelDefinition)
        // marks the definition as a view model
        k5_2.h(viewModelDefinition)
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, LiveData::class, null, PagerFactory,
                fk.c_2.Factory, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, LinearLayoutManager::class, k5_2.d("ColleaguesLayoutManager"),
                ActivityLayoutManagerFactory, fk.c_2.Single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, LinearLayoutManager::class, k5_2.d("NewColleaguesLayoutManager"),
                ColleaguesLayoutManagerFactory, fk.c_2.Single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, BaseContactsAdapter::class, k5_2.d("HomeContactsAdapter"),
                ContactsAdapterFactory, fk.c_2.Single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, NewColleaguesAdapter::class, null, ContactsPresenterFactory,
                fk.c_2.Single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, LetterHeaderDecoration::class, null, ActivityAdapterFactory,
                fk.c_2.Single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, ContactsConfig::class, null, ConfigFactory,
                fk.c_2.Single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, ContactsSeparatorDecoration::class, null, SecondaryConfigFactory,
                fk.c_2.Single, emptyList(), fk.d_2(false, false)
            )
        )
        sd.d_2.d(
            definitions, fk.a_2(
                scopeQualifier, SeparatorDecoration::class, null, ScopedContextFactory,
                fk.c_2.Single, emptyList(), fk.d_2(false, false)
            )
        )
        module.e.add(fragmentScope)
    }

    /**
     * Both modules are built with the same two false flags; only their definitions differ.
     */
    val contactListModule: ik.a_2 = c_2.e(false, false, ContactListModuleDefinition)

    val viewModelModule: ik.a_2 = c_2.e(false, false, ViewModelModuleDefinition)

}
