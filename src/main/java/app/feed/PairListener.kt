/*
 * Callback for a selected key and value pair; the value may be null.
 */
package app.feed

interface PairListener {

    fun onPairSelected(pairSelectedKey: String, pairSelectedValue: String?)
}
