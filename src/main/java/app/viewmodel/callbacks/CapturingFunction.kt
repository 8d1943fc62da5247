package app.viewmodel.callbacks

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quaranix.messenger.android.feature.channel.details.DownloadState as AttachmentDownloadState
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityMember
import app.communities.CommunityDetailsViewModel as CommunityViewModel
import app.communities.CommunityMembersLoader
import app.contactdetails.ContactDetailsViewModel
import app.sync.FileTransferManager
import kotlinx.coroutines.launch
import app.model.Contact

// Function with two captured values; [kind] selects which transformation runs.
class CapturingFunction private constructor(val kind: Int, val capture2: Any?, val capture: Any?) : Function<Any?, Any?> {

    constructor(viewModel: CommunityViewModel, communityIdOrSlug: String) : this(3, communityIdOrSlug, viewModel)

    constructor(action: (Attachment) -> Unit, attachment: Attachment) : this(2, action, attachment)

    constructor(contact: Contact, viewModel: ContactDetailsViewModel) : this(4, contact, viewModel)

    override fun apply(input: Any?): Any? {
        // Holds the SQL text for kinds 0 and 1.
        var sql: String

        when(kind) {
            // Kinds 0 and 1 have no public constructor here; they run SQL on the given database.
            // Kind 1 now throws instead: the statement it reads is Room's package-private
            // AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.
            0 -> {
                sql = capture2 as String
                val bindArgs = capture as Array<Any?>
                val db = input as SupportSQLiteDatabase
                db.execSQL(sql, bindArgs)
                return null
            }
            1 -> {
                // Nothing constructs kind 1; it read the SQL and bind arguments of Room's package-private
                // AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement, so it throws and its former body stays below as a comment.
                throw UnsupportedOperationException("androidx.room.AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement internal is not accessible")
                /*
                sql = (capture2 as i_2.b_2).e
                val bindArgs = (capture2 as i_2.b_2).m
                // Receives the compiled statement with all arguments bound; its result is
                // returned.
                val sharedPrefs = capture as Function<Any?, Any?>
                val statement =
                    (input as SupportSQLiteDatabase).compileStatement(sql)
                // Bind positions start at 1.
                var index = 0
                bindArgs.forEach { bindArg ->
                    val sqliteIndex = ++index
                    // Arguments of other types, for example Int, are left unbound and stay NULL.
                    when (bindArg) {
                        null -> statement.bindNull(sqliteIndex)
                        is Long -> statement.bindLong(sqliteIndex, bindArg)
                        is Double -> statement.bindDouble(sqliteIndex, bindArg)
                        is String -> statement.bindString(sqliteIndex, bindArg)
                        is ByteArray -> statement.bindBlob(sqliteIndex, bindArg)
                    }
                }
                return sharedPrefs.apply(statement)
                */
            }
            2 -> {
                var action = (capture2 as (Attachment) -> Unit)
                var item = (capture as Attachment)

                // The action runs only after a completed or existing download; a null or any other
                // state reports NOT_DOWNLOADED without calling it.
                return when(input as FileTransferManager.DownloadState?) {
                    FileTransferManager.DownloadState.Completed -> {
                        action(item)
                        AttachmentDownloadState.SUCCESS
                    }
                    else -> {
                        AttachmentDownloadState.NOT_DOWNLOADED
                    }
                }
            }
            3 -> {
                val viewModel = capture as CommunityViewModel
                val communityIdOrSlug = capture2 as String
                val community = input as Community?
                val members = MutableLiveData<List<CommunityMember>?>()
                // Members are loaded only for a known, unrestricted community; otherwise the empty
                // holder is returned.
                if (community != null && !community.isRestricted()) {
                    viewModel.launch { CommunityMembersLoader(members, viewModel, communityIdOrSlug).load() }
                }
                return members
            }
            else -> {
                val contact = capture2 as Contact
                val viewModel = capture as ContactDetailsViewModel
                val customProperties = input as Map<String, String>?
                val updatedContact = contact.copy(customProperties = customProperties)
                // This comparison's result is unused, so edit mode does not affect the copy
                // returned.
                viewModel.isEditing.value == true
                return updatedContact
            }
        }
    }
}
