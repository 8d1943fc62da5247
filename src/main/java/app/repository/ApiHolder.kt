/*
 * Wraps a CoyoApiInterface so that it can be passed around as the api property.
 */
package app.repository

import com.quaranix.messenger.android.io.api.CoyoApiInterface

class ApiHolder(apiInterface: CoyoApiInterface) {
    val api = apiInterface
}
