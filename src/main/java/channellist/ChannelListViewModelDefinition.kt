/*
 * Builds a ChannelListViewModel for Koin. The object is a function of scope and parameters, so it
 * can serve directly as a definition. It resolves each dependency from the scope and picks the
 * schedulers, executor and dispatcher by named qualifiers. It then passes all of them positionally
 * to the constructor. The passed parameters are never read.
 */
package channellist

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.persistence.dao.ChannelDao
import app.persistence.dao.ContactDao
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import io.reactivex.Scheduler
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ChannelListViewModelDefinition : (Scope, ParametersHolder) -> ChannelListViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelListViewModel {
        val mainScheduler = scope.get<Scheduler>(named("MainScheduler"))
        val channelsRepository = scope.get<ChannelsRepository>()
        val sharedPrefsStorage = scope.get<SessionPreferences>()
        val errorStateHandler = scope.get<ErrorStateHandler>()
        val channelDao = scope.get<ChannelDao>()
        val contactDao = scope.get<ContactDao>()
        val database = scope.get<CoyoDatabase>()
        val appState = scope.get<FeatureManager>()
        // MainScheduler and DbScheduler have the same Scheduler type, so only the qualifier tells
        // them apart.
        val dbScheduler = scope.get<Scheduler>(named("DbScheduler"))
        val dbExecutor = scope.get<Executor>(named("DbExecutor"))
        val dbDispatcher = scope.get<CoroutineContext>(named("DbDispatcher"))
        val translationsProvider = scope.get<TranslationsProvider>()
        // Argument order follows the constructor, not the resolution order: contactDao comes
        // before sharedPrefsStorage. The two Scheduler arguments could be swapped without a
        // compile error.
        return ChannelListViewModel(
            mainScheduler,
            channelsRepository,
            contactDao,
            sharedPrefsStorage,
            errorStateHandler,
            channelDao,
            database,
            appState,
            dbScheduler,
            dbExecutor,
            dbDispatcher,
            translationsProvider
        )
    }
}
