/*
 * Notified by PageInfoFragment each time its subscribe button is clicked.
 */
package app.draritor

interface SubscriptionCallback {
    fun onSubscriptionChanged()
}
