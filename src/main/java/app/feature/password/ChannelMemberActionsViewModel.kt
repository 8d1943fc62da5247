/*
 * Runs actions on one channel member: make admin, remove admin or remove. Each is a repository
 * call observed on the Android main thread and held in one CompositeDisposable. adminState is set
 * true when a call starts, and doOnError sets it back to false on failure. removeMember also
 * resets it on success, while the other two pass success and error to numbered
 * ChannelSettingsCallback objects. Labels for the action menu come from the translations provider.
 */
package app.feature.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quaranix.esa.engage.android.R

import app.errors2.ErrorStateHandler
import app.model.Contact
import com.quaranix.messenger.android.io.model.UserRole
import io.reactivex.android.schedulers.AndroidSchedulers
import app.navigation2.BaseViewModel
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider

class ChannelMemberActionsViewModel(
    private val channelsRepository: ChannelsRepository,
    @JvmField val errorHandler: ErrorStateHandler,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    @JvmField
    val adminState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    val viewLabel: LiveData<String> = observeTranslation(R.string.shared_view)
    val makeAdminLabel: LiveData<String> = observeTranslation(R.string.messaging_make_admin)
    val removeAdminLabel: LiveData<String> = observeTranslation(R.string.messaging_remove_admin)
    val removeLabel: LiveData<String> = observeTranslation(R.string.shared_remove)
    val noPermissionLabel: LiveData<String> = observeTranslation(R.string.shared_no_permission_subtitle)

    override fun onCleared() {
        disposables.clear()
    }

    /** Makes the contact an admin of the channel; adminState is true while the request runs. */
    fun makeAdmin(channelId: String, contact: Contact) {
        adminState.value = true
        disposables.add(channelsRepository.updateUserRole(channelId, contact, UserRole.ADMIN)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { adminState.value = false }
            .subscribe(ChannelSettingsCallback(this, 0), ChannelSettingsCallback(this, 1)))
    }

    /** Makes the contact a plain member of the channel again. */
    fun removeAdmin(channelId: String, contact: Contact) {
        adminState.value = true
        disposables.add(channelsRepository.updateUserRole(channelId, contact, UserRole.MEMBER)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { adminState.value = false }
            .subscribe(ChannelSettingsCallback(this, 2), ChannelSettingsCallback(this, 3)))
    }

    /** Removes the contact from the channel. */
    fun removeMember(channelId: String, contact: Contact) {
        adminState.value = true
        disposables.add(channelsRepository.removeUserFromChannel(channelId, contact.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { adminState.value = false }
            .subscribe({ adminState.value = false }, ChannelSettingsCallback(this, 5)))
    }
}
