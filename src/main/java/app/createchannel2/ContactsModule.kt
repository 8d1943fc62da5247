/*
 * Koin module for the CreateChannelContactsFragment scope, which provides the channel view model,
 * a contacts adapter under a name qualifier, and a loading dialog.
 */
package app.createchannel2

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import org.koin.dsl.module as e
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import java.lang.ref.WeakReference

val contactsModule = e {
    // ViewModels
    scope<CreateChannelContactsFragment> {
        // The scheduler comes from the "MainScheduler" qualifier, and Koin resolves the other
        // three arguments by type.
        viewModel { CreateChannelViewModel(get(named("MainScheduler")), get(), get(), get()) }
    }


    scope<CreateChannelContactsFragment> {
        scoped<BaseContactsAdapter<*, *>>(named("CreateChannelContactsAdapter")) { ContactsAdapter(get<CreateChannelContactsFragment>(), get<Fragment>().requireActivity(), get()) }
        // Both arguments call requireActivity, which throws if the fragment is not attached when
        // the dialog is first resolved.
        scoped { CoyoLoadingDialog(get<Fragment>().requireActivity(), WeakReference(get<Fragment>().requireActivity())) }
    }

}
