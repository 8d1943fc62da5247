/*
 * Reloads the view model's contact by its id or slug through fetchBySlugOrId and discards the
 * returned value.
 */
package app.contactdetails

suspend fun ContactDetailsViewModel.LoadContactCoroutine() {
    val contactDetailsViewModel = this@LoadContactCoroutine
    contactDetailsViewModel.contactRepository.fetchBySlugOrId(contactDetailsViewModel.contactIdOrSlug)
}
