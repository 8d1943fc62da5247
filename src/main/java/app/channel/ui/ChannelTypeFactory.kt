/*
 * Koin factory that always yields ChannelType.SINGLE and ignores both scope and parameters.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quaranix.messenger.android.io.persistence.data.ChannelType

val ChannelTypeFactory = { scope: Scope, parameters: ParametersHolder -> ChannelType.SINGLE }
