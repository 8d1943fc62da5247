/*
 * Holds a keyed, named group of detail fields; fields returns the same details list.
 */
package app.contactdetails

data class ContactSection(
    val key: String,
    val name: String,
    val details: List<DetailsInfo>
) {
    override fun toString(): String = "Section(key=$key, name=$name, details=$details)"

    /** The section's fields, in display order. */
    val fields: List<DetailsInfo>
        get() = details
}
