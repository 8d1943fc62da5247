/*
 * Token refresh result; the response argument is not kept as a property.
 */
package app.sync

import com.quaranix.messenger.android.io.model.receive.TokenResponse
import retrofit2.Response

class TokenRefreshResult(
    refreshResponse: Response<TokenResponse>
) : SealedResult()
