package app.router

import com.quaranix.messenger.android.feature.main.MainActivity
import kotlin.jvm.functions.Function0
import params.parametersOf

internal class MainActivityProvider(
    val activity: MainActivity
) : Function0<Any> {
    /**
     * Wraps the activity as the parameter list handed to the payload factory, which reads it back
     * at index 0.
     */
    override fun invoke(): Any {
        return parametersOf(activity)
    }

}
