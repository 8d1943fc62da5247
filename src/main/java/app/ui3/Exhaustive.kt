package app.ui3

/**
 * Makes a `when` a value, so the compiler demands a branch for every case.
 */
val <T> T.exhaustive: T
    get() = this
