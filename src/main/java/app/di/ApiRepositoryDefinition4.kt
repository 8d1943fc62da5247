/*
 * Builds a CommentsInteractor from four dependencies resolved in the Koin scope: the API
 * interface, the comment repository, the error handler and the session preferences.
 */
package app.di

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import app.repository.CommentsInteractor
import org.koin.core.parameter.ParametersHolder
import app.chat.storage.SessionPreferences
import org.koin.core.scope.Scope
import app.database.dao.AbstractCommentRepository
import app.errors2.ErrorStateHandler

object ApiRepositoryDefinition4 : Function2<Scope, ParametersHolder, CommentsInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CommentsInteractor {
        // The arguments are positional, so their order must match the CommentsInteractor
        // constructor exactly.
        return CommentsInteractor(
                scope.get<CoyoApiInterface>(),
                scope.get<AbstractCommentRepository>(),
                scope.get<ErrorStateHandler>(),
                scope.get<SessionPreferences>())
        } }
