/*
 * Toggles whether the signed-in user follows the contact given by userId, choosing the action from
 * the view model's current follow state. A successful delete or add subscription call flips that
 * state and raises the personal-timeline refresh trigger. An unsuccessful response leaves
 * everything unchanged. A thrown exception is passed to the error handler.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.FollowState
import com.quaranix.messenger.android.io.persistence.data.Subscription

class FollowOrUnfollowAction(private val viewModel: ContactDetailsViewModel, private val userId: String) {

    suspend fun run() {
        try {
            when (viewModel.contactDetailsState.value) {
                FollowState.FOLLOWING -> {
                    val token = viewModel.sharedPrefsStorage.userId
                    // The value from sharedPrefsStorage.userId is sent as the token argument.
                    val response = viewModel.contactsInteractor.coyoApiInterface.deleteSubscription(token, userId)
                    // The state flips only after the server confirms, so the screen never shows a
                    // change that did not take effect.
                    if (response.isSuccessful) {
                        viewModel.contactDetailsState.value = FollowState.NOT_FOLLOWING
                        viewModel.invalidationTracker.refreshPersonalTimelineTrigger.value = true
                    }
                }

                FollowState.NOT_FOLLOWING -> {
                    val token = viewModel.sharedPrefsStorage.userId
                    // The contact's id fills both id fields of the Subscription, and the token is
                    // repeated as its last argument.
                    val response = viewModel.contactsInteractor.coyoApiInterface.addSubscription(token, Subscription(null, userId, userId, "user", token))
                    if (response.isSuccessful) {
                        viewModel.contactDetailsState.value = FollowState.FOLLOWING
                        viewModel.invalidationTracker.refreshPersonalTimelineTrigger.value = true
                    }
                }

                else -> { } // Do nothing
            }
        } catch (exception: Exception) {
            viewModel.errorHandler.onError(exception)
        }
    }
}
