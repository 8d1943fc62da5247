/*
 * Asks the API whether the current user is subscribed to the contact, then stores FOLLOWING or
 * NOT_FOLLOWING in the view model's state.
 */
package app.contactdetails

import app.model.Contact
import com.quaranix.messenger.android.feature.contactdetails.FollowState

internal suspend fun ContactDetailsViewModel.updateFollowState(contact: Contact) {
    try {
        val response = contactsInteractor.coyoApiInterface.getSubscriptions(
            sharedPrefsStorage.userId,
            listOf(contact.id)
        )
        // An unsuccessful response leaves the state as it was, and exceptions go to errorHandler.
        if (response.isSuccessful) {
            contactDetailsState.value =
                if (!response.body().isNullOrEmpty()) {
                    FollowState.FOLLOWING
                } else {
                    FollowState.NOT_FOLLOWING
                }
        }
    } catch (e: Exception) {
        errorHandler.onError(e)
    }
}
