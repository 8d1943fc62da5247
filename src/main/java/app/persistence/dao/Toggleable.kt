/*
 * Interface for DAOs that write an enabled flag on one row by id. FileDao, ReactionDao,
 * TimelineDao and WikiDao implement it with update queries.
 */
package app.persistence.dao

interface Toggleable {

    fun setEnabled(id: String, enabled: Boolean)
}
