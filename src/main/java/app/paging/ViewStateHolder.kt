/*
 * Property delegate that stores a ViewState and runs the matching show callback on each
 * assignment, while reading returns the stored state.
 */
package app.paging

import kotlin.reflect.KProperty

class ViewStateHolder(
        private val showLoadingState: () -> Unit,
        private val showEmptyState: () -> Unit,
        private val showFilledState: () -> Unit
) {
    /**
     * Starts as LOADING, but no callback runs until the first assignment, and writing state
     * directly skips the callbacks.
     */
    var state = ViewState.LOADING
    
    
    operator fun getValue(thisRef: Any?, property: KProperty<*>): ViewState = state

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: ViewState) = setState(property, value)

    /**
     * The callback runs even when the value equals the current state.
     */
    fun setState(property: KProperty<*>, value: ViewState) {
        this.state = value
        when (value) {
            ViewState.LOADING -> showLoadingState.invoke()
            ViewState.EMPTY -> showEmptyState.invoke()
            ViewState.FILLED -> showFilledState.invoke()
        }
    }
    
}
