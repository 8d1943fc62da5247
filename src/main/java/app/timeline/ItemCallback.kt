/*
 * Single-method callback through which a listener is asked to refresh.
 */
package app.timeline

interface ItemCallback {

    fun onRefresh()

}
