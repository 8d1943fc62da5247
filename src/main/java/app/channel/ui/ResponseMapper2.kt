package app.channel.ui

import app.model.Contact
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import io.reactivex.functions.Function

/**
 * Two stream steps chosen by kind: INSTANCE turns the user's own contact response into the stored
 * contact model, toUnit drops any value (a response whose body is not needed) to Unit.
 */
class ResponseMapper2<T, R : Any> private constructor(private val kind: Int) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T & Any): R = when (kind) {
        0 -> (value as ContactResponse).toContact() as R
        else -> Unit as R
    }

    companion object {
        @JvmField
        val INSTANCE: ResponseMapper2<Any?, Contact> = ResponseMapper2(0)

        @JvmField
        val toUnit: ResponseMapper2<Any, Unit> = ResponseMapper2(1)
    }
}
