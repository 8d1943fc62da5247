/*
 * Room DAO for Sender rows that has only BaseDao's inherited methods.
 */
package app.persistence.dao

import androidx.room.Dao
import app.model.Sender

@Dao
abstract class ChatDao : BaseDao<Sender>()
