/*
 * Builds a ChannelReadReceiptSender for Koin. It takes the RxJava scheduler bound under the
 * "ApiScheduler" qualifier and the CoyoApiInterface from the same scope.
 */
package app.channel.ui

import io.reactivex.Scheduler as SchedulerProvider
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ApiSchedulerFactory : (Scope, ParametersHolder) -> ChannelReadReceiptSender {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ChannelReadReceiptSender {

        // Koin throws here if no scheduler was bound under this exact name.
        val scheduler = scope.get<SchedulerProvider>(
            named("ApiScheduler"),
            null
        )

        val coyoApiInterface = scope.get<CoyoApiInterface>()
        return ChannelReadReceiptSender(scheduler, coyoApiInterface)
    }
}
