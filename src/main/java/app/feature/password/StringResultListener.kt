/*
 * Callback that receives a single string result through onResult.
 */
package app.feature.password

interface StringResultListener {
    fun onResult(value: String)
}
