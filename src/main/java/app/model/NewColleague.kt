/*
 * Plain immutable value with no Room annotations, where JvmField exposes each property to Java as
 * a public field and only displayNameInitials among the text fields is non-null.
 */
package app.model

data class NewColleague(
        @JvmField
        val id: String,
        @JvmField
        val joinedTs: Long,
        @JvmField
        val firstName: String?,
        @JvmField
        val lastName: String?,
        @JvmField
        val email: String?,
        @JvmField
        val color: String?,
        @JvmField
        val avatar: String?,
        @JvmField
        val displayName: String?,
        @JvmField
        val displayNameInitials: String,
        @JvmField
        val userHasSeen: Boolean
)
