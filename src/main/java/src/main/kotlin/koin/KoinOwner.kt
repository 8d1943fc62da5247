package koin

/**
 * Implementers get the global container lazily; reading it before startup throws rather than
 * returning null.
 */
interface KoinOwner {
    val koin: ck.a_2
        get() = ek.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
}
