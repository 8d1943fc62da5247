package app.timeline

/**
 * Notified when a subscription state changes, with no payload.
 */
interface ItemSubscriptionCallback {

    fun onSubscriptionChanged()
}
