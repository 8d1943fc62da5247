/*
 * Room DAO for Permissions rows that has only BaseDao's inherited methods.
 */
package app.persistence.dao

import androidx.room.Dao
import app.model.Permissions

@Dao
abstract class ChecklistDao : BaseDao<Permissions>()
