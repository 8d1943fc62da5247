/*
 * Supplies a Moshi JSON adapter for FirebasePayload, built from the single Moshi instance resolved
 * in the scope.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FirebasePayloadAdapterDefinition : (Scope, ParametersHolder) -> JsonAdapter<FirebasePayload> {

    override fun invoke(scope: Scope, params: ParametersHolder): JsonAdapter<FirebasePayload> {
        // Adapters and factories registered on this Moshi instance also apply to the fields of
        // FirebasePayload.
        val moshi = scope.get<Moshi>() as Moshi
        return moshi.adapter(FirebasePayload::class.java)
    }
}
