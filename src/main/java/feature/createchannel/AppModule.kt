/*
 * A Koin module that wires the group-name step of channel creation inside a scope tied to
 * GroupNameActivity, so each scoped object is made once and shared within that scope. The view
 * model takes its contact list and data source factory from the same scope. The contacts and the
 * group name are read from the activity's launch intent, so that activity must be in the scope
 * before they are resolved.
 */
package feature.createchannel

import org.koin.core.qualifier.named
import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.image.AvatarImageLoader
import app.model.Contact
import app.repository.ChannelsRepository
import app.sync.MessagesSyncerFactory
import app.ui.ToastPresenter
import app.ui.ToastShower

import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

import contactselect.SelectedContactsDataSourceFactory

import kotlin.coroutines.CoroutineContext

import io.reactivex.Scheduler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

// Definitions living in the scope of GroupNameActivity
val module = module {
  val scopeQualifier = TypeQualifier(GroupNameActivity::class)
  // Definitions inside this block can only be resolved through a scope created with the
  // GroupNameActivity type qualifier.
  scope(scopeQualifier) {

  // The view model is created anew for every request
  viewModel<CreateChannelViewModel> {
        // The SyncerDispatcher context becomes the view model's coroutine dispatcher, and the List
        // request resolves to the scoped contact list defined below.
        CreateChannelViewModel(
            get(ErrorStateHandler::class, null, null),
            get(ChannelsRepository::class, null, null),
            get(MessagesSyncerFactory::class, null, null),
            get(CoroutineContext::class, named("SyncerDispatcher"), null),
            get(List::class, null, null),
            get(SelectedContactsDataSourceFactory::class, null, null),
            get(SessionPreferences::class, null, null)
        )
  }

  // The remaining definitions are single instances within the scope
  scoped<SelectedContactsDataSourceFactory> {
        SelectedContactsDataSourceFactory(
            get(ErrorStateHandler::class, null, null),
            get(Scheduler::class, named("MainScheduler"), null),
            get(Scheduler::class, named("DbScheduler"), null)
        )
  }

  // Consumers must ask for this layout manager by this name, because the definition is registered
  // under it.
  val layoutManagerQualifier = named("SelectedContactsLayoutManager")
  scoped<LinearLayoutManager>(layoutManagerQualifier) {
      SmootherScrollingLinearLayoutManager(get(Activity::class, null, null), 0)
  }

  scoped<List<Contact>> {
        // A missing contacts extra yields an empty list instead of null, so the view model always
        // gets a list.
        get<Activity>(Activity::class, null, null).intent.getParcelableArrayListExtra<Contact>("contacts")
            ?: emptyList()
  }

  val groupNameQualifier = named("GroupName")
  scoped<String>(groupNameQualifier) {
        // A missing groupName extra falls back to an empty string rather than null.
        get<Activity>(Activity::class, null, null).intent.getStringExtra("groupName") ?: ""
  }

  // The name screen's toasts (a name that is too long or empty) show over the screen.
  scoped<ToastShower> { ToastPresenter(get(Activity::class, null, null)) }

  scoped<SelectedContactsAdapter> {
        SelectedContactsAdapter(
            get(GroupNameActivity::class, null, null),
            null,
            get(AvatarImageLoader::class, null, null)
        )
  }
  }
}
