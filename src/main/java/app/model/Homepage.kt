/*
 * Immutable value of six non-null strings exposed as Java fields; equals, hashCode and toString
 * cover all six, so instances compare by content.
 */
package app.model

class Homepage(
    @JvmField
    val id: String,
    @JvmField
    val name: String,
    @JvmField
    val slug: String,
    @JvmField
    val typeName: String,
    @JvmField
    val visibility: String,
    @JvmField
    val displayName: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Homepage) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (slug != other.slug) return false
        if (typeName != other.typeName) return false
        if (visibility != other.visibility) return false
        if (displayName != other.displayName) return false

        return true
    }

    /**
     * Folds each field in as 31 * result + field hash, in the same order as equals; a field added
     * to one method must be added to the other so that equal objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + typeName.hashCode()
        result = 31 * result + visibility.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Homepage(id=$id, name=$name, slug=$slug, typeName=$typeName, visibility=$visibility, displayName=$displayName)"
    }

}
