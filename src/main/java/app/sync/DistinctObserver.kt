/*
 * Copies values from a watched source into a MutableLiveData, skipping any value equal to the last
 * one it forwarded.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class DistinctObserver(private val liveData: MutableLiveData<Any>) : Observer<Any?> {
    private var lastValue: Any? = null
    private var hasValue = false

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(newValue: Any?) {
        // The first value is always forwarded, even null, so the target gets an initial state.
        if (!hasValue) {
            hasValue = true
            lastValue = newValue
            liveData.value = newValue
            return
        }

        when {
            newValue == null && lastValue != null -> {
                lastValue = null
                liveData.value = null
            }
            // Uses equals, so null after null is skipped as well.
            newValue == lastValue -> {
                return
            }
            else -> {
                lastValue = newValue
                liveData.value = newValue
            }
        }
    }
}
