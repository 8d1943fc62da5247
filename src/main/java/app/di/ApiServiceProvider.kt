/*
 * Builds a ChannelsRepository for Koin by resolving its six collaborators from the scope and
 * passing them in by name. The ParametersHolder is never read, so the result depends only on what
 * the scope currently holds.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.AbstractChannelRepository
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import app.repository.ChannelsRepository
import app.sync.PreviewManager
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiServiceProvider : Function2<Scope, ParametersHolder, ChannelsRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelsRepository {
    // Each get fails at resolution time if its type has no definition in a loaded module, so all
    // six types must be declared.
    val sessionPreferences = scope.get<SessionPreferences>()
    val coyoApiInterface = scope.get<CoyoApiInterface>()
    val messageDaoWrapper = scope.get<MessageDaoWrapper>()
    val abstractChannelRepository = scope.get<AbstractChannelRepository>()
    val previewManager = scope.get<PreviewManager>()
    val errorStateHandler = scope.get<ErrorStateHandler>()

    return ChannelsRepository(
      sharedPrefsStorage = sessionPreferences,
      coyoApiInterface = coyoApiInterface,
      messageDaoWrapper = messageDaoWrapper,
      channelDaoWrapper = abstractChannelRepository,
      previewManager = previewManager,
      errorHandler = errorStateHandler

    )
  }
}
