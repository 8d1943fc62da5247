/*
 * Alias exposing the receive-model EmptyWidget type in this package.
 */
package app.subscription.model

import com.quaranix.messenger.android.io.model.receive.WidgetResponse

typealias EmptyWidgetResponse = com.quaranix.messenger.android.io.model.receive.EmptyWidget
