/*
 * Koin modules for the pages screens. In a PagesListFragment scope, the page type is read from the
 * fragment's "pageLocalType" argument and falls back to ALL when the argument is missing. Both the
 * view model and the paged list of PageItem rows are built for that type. The adapter and layout
 * manager are scoped to the same fragment.
 */
package app.evtaria

import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity
import org.koin.dsl.module as e
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.evtaria.PageAdapter
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.persistence.dao.PageDao

val evtaRiaModule = e {
    scope<EvtaRiaActivity> {
        scoped { "" }
    }
}

object EvtaRiaModule {

    val pageModule = module {
        scope<PagesListFragment> {
            viewModel {
                EvtaRiaViewModel(
                    get(), get(), get(), get(),
                    PageLocalType.valueOf(get(named("pageLocalType")))
                )
            }

            scoped {
                val context = get<PagesListFragment>()
                val pageDao: PageDao = get()
                pageDao.pagedByType(
                    PageLocalType.valueOf(context.arguments?.getString("pageLocalType") ?: PageLocalType.ALL.name)
                ).map { PageItem(it) }
            }

            // Same lookup as the list above, so the view model and the list agree on one type.
            scoped(named("pageLocalType")) { get<PagesListFragment>().let { context -> context.arguments?.getString("pageLocalType") ?: PageLocalType.ALL.name } }

            scoped {
                val fragment = get<PagesListFragment>()
                // The fragment fills three of the adapter's parameters.
                PageAdapter(fragment, fragment, get(), fragment, get())
            }

            scoped<LinearLayoutManager> { SmootherScrollingLinearLayoutManager(get<PagesListFragment>().requireContext()) }
        }
    }

}
