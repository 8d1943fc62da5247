/*
 * Room DAO for TranslationsEntity rows in the profile table, with a blocking lookup by id that
 * returns null when the row is absent.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.TranslationsEntity

@Dao
abstract class ProfileDao : BaseDao<TranslationsEntity>() {

    @Query("select * from profile where id = :id")
    abstract fun findTranslation(id: String): TranslationsEntity?
}
