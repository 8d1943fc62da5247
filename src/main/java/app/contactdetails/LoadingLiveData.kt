package app.contactdetails

import androidx.lifecycle.MutableLiveData

/**
 * Whether the contact details screen is waiting for the server; shared by the screen and its
 * requests.
 */
object LoadingLiveData : MutableLiveData<Boolean>(false)
