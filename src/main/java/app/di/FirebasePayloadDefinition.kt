/*
 * Builds a PayloadParser around the JSON adapter registered as "JsonAdapterFirebasePayload"; the
 * adapter type is inferred from the constructor parameter.
 */
package app.di

import app.push.PayloadParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

object FirebasePayloadDefinition : Function2<Scope, ParametersHolder, PayloadParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PayloadParser {
        return PayloadParser(scope.get(named("JsonAdapterFirebasePayload")))
        } }
