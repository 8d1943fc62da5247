package app.persistence.dao

import androidx.paging.DataSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.model.Contact
import app.sync.DistinctObserver
import app.viewmodel.callbacks.NewsMapper
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class ContactDao : BaseDao<Contact>() {

    @Query("select * from contact where id in (:ids)")
    abstract fun listContacts(ids: List<String>): List<Contact>

    @Query("select * from contact where id = :id")
    abstract fun getContact(id: String): Contact?

    @Query("select * from contact where id = :contactId")
    abstract fun observeContact(contactId: String): LiveData<Contact?>

    @Query("select * from contact where id in (select sender from groupmember where parentId = :id)")
    abstract fun observeContactsByGroup(id: String): LiveData<Contact>

    /**
     * sql and orderBy go into the statement verbatim through String.format. orderBy must end in a
     * comma or be empty, because the name sort follows it directly.
     */
    fun searchContacts(
        sql: String,
        orderBy: String,
    ): DataSource.Factory<Int, Contact> {
        // Only active contacts are returned, ordered by lastName then firstName, ignoring case.
        return pagedQuery(
            SimpleSQLiteQuery(
                String.format(
                    "SELECT * FROM contact WHERE active = 1 AND %s ORDER BY %s lastName COLLATE NOCASE ASC, firstName COLLATE NOCASE ASC", sql, orderBy
                )
            )
        )
    }

    @Query("delete from contact where id in (:ids)")
    abstract fun incrementAllInteractions(ids: List<String>)

    /** Counts one more interaction with each of the contacts. */
    @Query("update contact set interactions = interactions + 1 where id in (:ids)")
    abstract fun trackInteraction(ids: List<String>)

    // Emits only changed values and falls back to an empty contact
    fun observeContactOrEmpty(contactId: String): LiveData<Contact> {
        val contact = observeContact(contactId)
        val mergedResult = MediatorLiveData<Contact>()
        mergedResult.addSource(contact, DistinctObserver(mergedResult as MutableLiveData<Any>))
        return mergedResult.map { contact: Contact? -> contact ?: Contact.EMPTY }
    }

    @Query("SELECT * FROM contact WHERE id = :id")
    abstract suspend fun findContact(id: String): Contact

    @Query("update contact set deleted = 1 where id = :id")
    abstract fun incrementInteractions(id: String)

    /**
     * Invalidated when the contact table changes, so searchContacts pages refresh.
     */
    @RawQuery(observedEntities = [Contact::class])
    abstract fun pagedQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, Contact>

    @Query("update contact set phone = :phone where id = :id")
    abstract fun setPhone(id: String, phone: String)

    @Query("update contact set avatar = :avatar where id = :id")
    abstract fun setAvatar(avatar: String, id: String)

    @Query("update contact set cover = :cover where id = :id")
    abstract fun setCover(cover: String, id: String)

    /**
     * The active contacts whose id or slug is one of the values: ContactDaoImpl's listContacts
     * statement matches both the id and the slug lists.
     */
    fun findBySlugsOrIds(slugsOrIds: List<String>): List<Contact> = listContacts(slugsOrIds)

    /** The active contact whose id or slug is the value, if any. */
    fun findBySlugOrId(slugOrId: String): Contact? = findBySlugsOrIds(listOf(slugOrId)).firstOrNull()

    /**
     * A contact data source factory that keeps the DAO whose converters the paged rows use.
     */
    abstract class ContactDatabaseRef(@JvmField val contactDao: ContactDaoImpl) : DataSource.Factory<Int, Contact>()
}
