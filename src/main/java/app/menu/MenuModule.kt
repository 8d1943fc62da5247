/*
 * Registers the Koin bindings for the menu screen: a factory for MenuViewModel and, inside each
 * MenuNavigationFragment scope, one shared loading dialog.
 */
package app.menu

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.lang.ref.WeakReference

object MenuModule {

    val menuModule = module {
        viewModel {
            // Arguments resolve by position against the constructor, so the named scheduler and
            // dispatcher must stay third and sixth.
            MenuViewModel(
                get(),
                get(),
                get(named("MainScheduler")),
                get(),
                get(),
                get(named("ApiDispatcher")),
                get())
        }

        scope<MenuNavigationFragment> {
            scoped { CoyoLoadingDialog(get<Fragment>().requireActivity(), WeakReference(get<Fragment>().requireActivity())) }
        }
    }
}
