package app.timeline

/**
 * Notified when a subscription state changes, with no payload.
 */
interface ItemSubscriptionCallback {

    fun onSubscriptionChanged()

    /** The composer's file button: the create-post screen opens with the file picker. */
    fun onAttachFile()
}
