/*
 * Koin module that provides NotificationsViewModel inside the NotificationsFragment scope,
 * resolving every constructor argument by type except the fourth, which takes the dispatcher
 * qualified "ApiDispatcher"; the NotificationsActivity scope declares nothing.
 */
package notifications

import com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object NotificationsModule {

    val notificationsModule = module {
        scope<NotificationsFragment> {
            viewModel { NotificationsViewModel(get(), get(), get(), get(named("ApiDispatcher")), get(), get(), get()) }
        }

        scope<NotificationsActivity> { }
    }
}
