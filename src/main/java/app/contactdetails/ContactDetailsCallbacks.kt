/*
 * Implements RxJava consumers for the view model, where the index fixes the behaviour: 0 refetches
 * the contact, 1 reports an error, 2 stores a saved channel, and any other index ends saving with
 * an error.
 */
package app.contactdetails

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import kotlinx.coroutines.launch

// Result and error callbacks of the view model's requests, selected by index
class ContactDetailsCallbacks(val viewModel: ContactDetailsViewModel, val index: Int) :
    io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        when (index) {
            0 -> {
                // The fetch runs in a coroutine on the view model's dispatcher, so isLoading is
                // posted false without waiting for it to finish.
                viewModel.launch(viewModel.dispatcher) { viewModel.fetchContactDetails() }
                viewModel.isLoading.postValue(false)
            }
            1 -> {
                // Indexes 1 and above 2 cast the value to Throwable, so they throw
                // ClassCastException if given anything else.
                viewModel.errorHandler.onError(t as Throwable)
                viewModel.errorMessage.postValue(R.string.shared_something_went_wrong)
            }
            2 -> {
                viewModel.isSaving.value = false
                viewModel.formState.value =
                    (t as ChannelResponse).toChannel(viewModel.sharedPrefsStorage.userId)
            }
            else -> {
                viewModel.isSaving.value = false
                viewModel.errorHandler.onError(t as Throwable)
            }
        }
    }
}
