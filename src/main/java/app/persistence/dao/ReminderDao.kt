/*
 * Room DAO for SendChannelRead rows that has only BaseDao's inherited methods.
 */
package app.persistence.dao

import androidx.room.Dao
import app.model.SendChannelRead

@Dao
abstract class ReminderDao : BaseDao<SendChannelRead>()
