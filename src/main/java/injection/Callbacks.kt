package injection

/**
 * Callbacks class
 */
data class Callbacks<T>(val onClose: ((T) -> Unit)? = null) {

}
