package app.di

import e6.PayloadParser
import jk.ParametersHolder
import mk.Scope
import app.analytics.named

object FirebasePayloadDefinition : Function2<Scope, ParametersHolder, PayloadParser> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PayloadParser {
        // The adapter type comes only from the "JsonAdapterFirebasePayload" qualifier and is
        // inferred from the constructor.
        return PayloadParser(scope.get(named("JsonAdapterFirebasePayload")))
        } }
