package app.model

/**
 * Name fields and email may be null; displayNameInitials is always present.
 */
data class NewColleague(
        val id: String,
        val joinedTs: Long,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val color: String?,
        val avatar: String?,
        val displayName: String?,
        val displayNameInitials: String,
        val userHasSeen: Boolean
)
