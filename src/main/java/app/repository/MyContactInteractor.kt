package app.repository

import app.channel.ui.ResponseMapper
import app.channel.ui.ResponseMapper2
import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.dispatch.CallbackDispatcher
import app.model.Contact
import app.navigation2.FeatureManager
import app.persistence.dao.SettingsDao
import app.sync.AttachmentTransferManager
import com.quaranix.messenger.android.io.api.CoyoApiInterface

class MyContactInteractor(
    val coyoApiInterface: CoyoApiInterface,
    val storage: SessionPreferences,
    val featureManager: FeatureManager,
    val fileTransferManager: AttachmentTransferManager,
    val syncMarkerDao: SettingsDao,
    val contactRepository: ContactRepositoryBase
) {

    /**
     * The API call's result is passed through k, i and m in this order, with the dispatcher built
     * on this interactor between the two mappers.
     */
    fun getMyContact(): pd.o_2<Contact> {

        return coyoApiInterface.myContact()
            .k(ResponseMapper.INSTANCE)
            .i(CallbackDispatcher(this))
            .m(ResponseMapper2.INSTANCE)
    }
}
