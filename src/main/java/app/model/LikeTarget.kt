/*
 * Identifies what a like points at by id and type; two targets are equal, and hash alike, only
 * when both strings match.
 */
package app.model

class LikeTarget(
        val id: String,
        val type: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeTarget) return false

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // The id is weighted by 31 against the type, so swapping the two strings usually changes
        // the hash.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "LikeTarget(id=$id, type=$type)"
    }
}
