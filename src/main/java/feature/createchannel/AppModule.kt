package feature.createchannel

import android.app.Activity

import androidx.appcompat.widget.v_2
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.image.AvatarImageLoader
import app.model.Contact
import app.repository.ChannelsRepository
import app.sync.MessagesSyncerFactory

import cache.key.Qualifier
import cache.key.TypeKey

import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import com.serjltt.moshi.adapters.c_2

import common.DefinitionRegistry

import contactselect.AppSearchRepository

import injection.BeanDefinition
import injection.Kind
import injection.Options

import kotlin.coroutines.CoroutineContext

import scheduling.SchedulerProvider

// Definitions living in the scope of GroupNameActivity
val module = c_2.e {
  val scopeQualifier = TypeKey(GroupNameActivity::class)
  // Every definition below is tied to this scope, keyed by the activity's type.
  val scope = v_2(scopeQualifier, definitions)

  // The view model is created anew for every request
  val viewModelDefinition = BeanDefinition(
      scope.m as Qualifier,
      CreateChannelViewModel::class,
      null,
      {
        // The constructor order must match the parameter list; the dispatcher is resolved by the
        // "SyncerDispatcher" name, not by type alone.
        CreateChannelViewModel(
            get(ErrorStateHandler::class, null, null),
            get(ChannelsRepository::class, null, null),
            get(MessagesSyncerFactory::class, null, null),
            get(CoroutineContext::class, QualifierFactory.named("SyncerDispatcher"), null),
            get(List::class, null, null),
            get(AppSearchRepository::class, null, null),
            get(SessionPreferences::class, null, null)
        )
      },
      Kind.Factory,
      emptyList(),
      Options(false, false)
  )
  // Each definition must be added to the scope's set or it cannot be resolved.
  DefinitionRegistry.add(scope.n as HashSet<BeanDefinition<*>>, viewModelDefinition)
  // Marking the definition lets it be resolved as a view model, not just a plain factory.
  QualifierFactory.markViewModel(viewModelDefinition)

  // The remaining definitions are single instances within the scope
  val searchRepositoryDefinition = BeanDefinition(
      scope.m as Qualifier,
      AppSearchRepository::class,
      null,
      {
        AppSearchRepository(
            get(ErrorStateHandler::class, null, null),
            get(SchedulerProvider::class, QualifierFactory.named("MainScheduler"), null),
            get(SchedulerProvider::class, QualifierFactory.named("DbScheduler"), null)
        )
      },
      Kind.Single,
      emptyList(),
      Options(false, false)
  )
  DefinitionRegistry.add(scope.n as HashSet<BeanDefinition<*>>, searchRepositoryDefinition)

  // The name keeps this layout manager apart from any other one in the graph.
  val layoutManagerQualifier = QualifierFactory.named("SelectedContactsLayoutManager")
  val layoutManagerDefinition = BeanDefinition(
      scope.m as Qualifier,
      LinearLayoutManager::class,
      layoutManagerQualifier,
      { SmootherScrollingLinearLayoutManager(get(Activity::class, null, null), 0) },
      Kind.Single,
      emptyList(),
      Options(false, false)
  )
  DefinitionRegistry.add(scope.n as HashSet<BeanDefinition<*>>, layoutManagerDefinition)

  val contactsDefinition = BeanDefinition(
      scope.m as Qualifier,
      List::class,
      null,
      {
        // When the intent carries no "contacts" extra, an empty list is used, so the view model
        // always gets a list.
        get<Activity>(Activity::class, null, null).intent.getParcelableArrayListExtra<Contact>("contacts")
            ?: emptyList()
      },
      Kind.Single,
      emptyList(),
      Options(false, false)
  )
  DefinitionRegistry.add(scope.n as HashSet<BeanDefinition<*>>, contactsDefinition)

  val groupNameQualifier = QualifierFactory.named("GroupName")
  val groupNameDefinition = BeanDefinition(
      scope.m as Qualifier,
      String::class,
      groupNameQualifier,
      {
        // A missing "groupName" extra becomes an empty string.
        get<Activity>(Activity::class, null, null).intent.getStringExtra("groupName") ?: ""
      },
      Kind.Single,
      emptyList(),
      Options(false, false)
  )
  DefinitionRegistry.add(scope.n as HashSet<BeanDefinition<*>>, groupNameDefinition)

  val adapterDefinition = BeanDefinition(
      scope.m as Qualifier,
      SelectedContactsAdapter::class,
      null,
      {
        SelectedContactsAdapter(
            get(GroupNameActivity::class, null, null),
            null,
            get(AvatarImageLoader::class, null, null)
        )
      },
      Kind.Single,
      emptyList(),
      Options(false, false)
  )
  DefinitionRegistry.add(scope.n as HashSet<BeanDefinition<*>>, adapterDefinition)

  // The scope is registered only after all its definitions are added.
  scopes.add(scopeQualifier)
}
