/*
 * The three states a list display moves between, applied by ViewStateHolder.
 */
package app.paging

enum class ViewState { LOADING, EMPTY, FILLED }
