package app.repository

import app.channel.ui.ResponseMapper
import app.channel.ui.ResponseMapper2
import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.dispatch.CallbackDispatcher
import app.model.Contact
import app.navigation2.FeatureManager
import app.persistence.dao.SettingsDao
import app.sync.FileTransferManager
import io.reactivex.Single
import com.quaranix.messenger.android.io.api.CoyoApiInterface

class MyContactInteractor(
    val coyoApiInterface: CoyoApiInterface,
    val storage: SessionPreferences,
    val featureManager: FeatureManager,
    val fileTransferManager: FileTransferManager,
    val syncMarkerDao: SettingsDao,
    val contactRepository: ContactRepositoryBase
) {

    /**
     * The API call's result is passed through map, doOnSuccess and map in this order, with the dispatcher built
     * on this interactor between the two mappers.
     */
    fun getMyContact(): Single<Contact> {

        return coyoApiInterface.myContact()
            .map(ResponseMapper.BODY_PARSER)
            .doOnSuccess(CallbackDispatcher(this))
            .map(ResponseMapper2.INSTANCE)
    }
}
