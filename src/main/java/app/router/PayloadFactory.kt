package app.router

import android.app.Activity
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import org.koin.core.parameter.ParametersHolder
import org.json.JSONObject
import org.json.JSONTokener
import app.push.PayloadParser
import org.koin.core.scope.Scope

internal class PayloadFactory: Function2<Scope, ParametersHolder, FirebasePayload?> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FirebasePayload? {

        // Parameter 0 must be an Activity; MainActivityProvider supplies it.
        val activity = params.elementAt<Activity>(0, Activity::class)
        val payloadParser = scope.get(PayloadParser::class, null, null) as PayloadParser

        // No extras means no notification payload, so the router gets null.
        val extras = activity.intent.extras ?: return null

        // Copy every string extra into a JSON object, parsing each value as JSON
        val json = JSONObject()
        // Each string value is parsed as a JSON value, so "5" becomes a number and "{...}" an
        // object; non-string extras are skipped and a value that is not wholly JSON is kept as text.
        extras.keySet().map { key ->
            extras.getString(key)?.let { value ->
                val tokener = JSONTokener(value)
                val parsed = runCatching { tokener.nextValue() }.getOrNull()
                val complete = parsed != null && runCatching { tokener.nextClean() == 0.toChar() }.getOrDefault(false)
                json.put(key, if (complete) parsed else value)
            }
        }

        // The rebuilt object is fed to the parser's adapter, so extra keys follow the adapter's
        // own rules.
        return payloadParser.firebasePayloadAdapter.fromJson(json.toString())
    }

    companion object {
        val instance =
            PayloadFactory()
    }
}
