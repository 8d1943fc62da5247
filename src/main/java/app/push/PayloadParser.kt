package app.push

import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonAdapter
import org.json.JSONObject
import org.json.JSONTokener

class PayloadParser(val firebasePayloadAdapter: JsonAdapter<FirebasePayload>) {

    fun parse(remoteMessage: RemoteMessage): FirebasePayload? {
        // Rebuilds the data map as one JSON object for the Moshi adapter; entries with null values
        // are left out.
        val json = JSONObject()
        // Each data value is parsed as JSON so nested values keep their structure
        remoteMessage.data.map { entry -> entry.value?.let { json.put(entry.key, JSONTokener(it).nextValue()) } }

        return firebasePayloadAdapter.fromJson(json.toString())
    }

}
