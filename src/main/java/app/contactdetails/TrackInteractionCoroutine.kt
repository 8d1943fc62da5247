package app.contactdetails

suspend fun ContactDetailsViewModel.TrackInteractionCoroutine() {
    val contactDetailsViewModel = this@TrackInteractionCoroutine
    // Looks up the contact locally and counts an interaction only if found. A contact that is
    // not found is skipped without any error.
    val it = contactDetailsViewModel.contactRepository.contactDao.findContact(contactDetailsViewModel.contactIdOrSlug)?.id
    if (it != null) {
        contactDetailsViewModel.contactRepository.contactDao.incrementInteractions(it)
    }
}
