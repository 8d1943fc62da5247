package app.errors2

import android.annotation.SuppressLint
import app.sync.FileTransferManager
import app.sync.ChannelRepository
import app.sync.ModelSyncer
import app.ui2.LogoutManager
import com.quaranix.messenger.android.feature.AppNavigator
import io.reactivex.Observable
import io.reactivex.Scheduler

class LogoutHandler(
    private val navigator: AppNavigator,
    private val modelSyncer: ModelSyncer,
    private val fileUploader: ChannelRepository,
    private val fileTransferManager: FileTransferManager,
    private val logoutUseCase: LogoutManager,
    /** Scheduler for network operations */
    private val apiScheduler: Scheduler
) {
    @SuppressLint("RxJava2SubscribeMissingOnError")
    fun handleState(state: ErrorState?) {
        // A null state falls into the else branch and does nothing.
        when (state) {
            ErrorState.FORCE_APP_UPDATE -> {
                navigator.openEnforceAppUpdate()

                // Forced update coming, stop running uploads
                modelSyncer.resetSync()
                fileUploader.reset()
                fileTransferManager.fetch.cancelAll()
                fileTransferManager.unbindFromService()
            }
            ErrorState.UNAUTHORIZED, ErrorState.ALL_FEATURES_DENIED -> {

                // Clearing data and sessions runs on the api scheduler so it stays off the
                // caller's thread; the result is ignored and errors are dropped.
                Observable.create<Any> { emitter ->
                    logoutUseCase.performLogout(true)
                    emitter.onComplete()
                }
                    .take(1)
                    .subscribeOn(apiScheduler)
                    .subscribe({}, {})

                // Navigation happens at once, without waiting for the logout cleanup to finish.
                navigator.openOnBoarding()
            }
            ErrorState.PASSWORD_CHANGE_ENFORCED -> navigator.openOnBoarding()
            else -> {
                // Nothing to do
            }
        }
    }
}
