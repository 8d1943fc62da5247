/*
 * Sends the app's Retrofit interface declarations as real HTTP requests through a plain
 * OkHttpClient and parses each answer with the Moshi that Koin holds. Reflection finds each
 * method's path, answer type and JSON qualifiers. The first test fills path placeholders from
 * seed, skips calls it cannot build or whose answer is unsuccessful or blank, and gathers every
 * parse failure into one message. The second sends a socket message from one user and parses the
 * frame the other user receives. The third only checks that Moshi can build an adapter for each
 * JSON request body.
 */
package com.quaranix.messenger.android.io.model

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import start.HostRunner
import start.SocketUser
import com.quaranix.messenger.android.io.adapter.SocketAdapter
import com.quaranix.messenger.android.io.model.receive.WebSocketMessageCreatedResponse
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * The app's Moshi instance, as Koin hands it to Retrofit, reads every answer the backend stand-in
 * gives to the app's API calls into the model each call declares, and has an adapter for the body of
 * each request the app sends.
 */
@RunWith(HostRunner::class)
class ServerModelsTest {

    /**
     * Lazy, so GlobalContext is read at first use inside a test rather than while the test
     * instance is constructed.
     */
    private val moshi by lazy { GlobalContext.get().get<Moshi>() }
    private val client = OkHttpClient()
    private val methods = CoyoApiInterface::class.java.methods + OnboardApiInterface::class.java.methods
    /**
     * Values for path placeholders by name; a path with any other placeholder is skipped.
     */
    private val seed = mapOf("channelId" to "c-team", "userId" to "u-anna", "senderId" to "u-anna", "id" to "t-1")

    @Test
    fun eachAnswerOfTheServerParsesIntoItsModel() {
        // A password-grant token request for the default user; the regex takes access_token from
        // the raw JSON without parsing it.
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(call(post("/api/oauth/token"))!!)!!.groupValues[1]
        val parsed = ArrayList<String>()
        val failures = ArrayList<String>()
        for (method in methods.sortedBy { it.name }) {
            // GET methods are always tried. POST methods are tried only when some parameter is
            // @Field, because post() always sends a form body. Every other method is skipped.
            val path = method.getAnnotation(GET::class.java)?.value ?: method.getAnnotation(POST::class.java)
                ?.value?.takeIf { method.parameterAnnotations.flatMap { it.toList() }.any { it is Field } } ?: continue
            // Each {name} is replaced from seed, or with a NUL marker when unknown, so the next
            // line can spot an unfillable path. For example, {channelId} becomes c-team, while
            // {otherId} leaves a NUL and the method is skipped.
            val filled = Regex("\\{([^}]+)}").replace(path) { seed[it.groupValues[1]] ?: "\u0000" }
            if ('\u0000' in filled || path.isEmpty()) continue
            val request = if (method.isAnnotationPresent(GET::class.java)) Request.Builder().url(url(filled)).get().build() else post(filled)
            // A failed or blank answer skips the method instead of counting as a failure.
            val body = call(request.newBuilder().header("Authorization", "Bearer $token").build()) ?: continue
            val type = answerType(method) ?: continue
            try {
                // The method's JSON qualifier annotations select the adapter, as Retrofit's Moshi
                // converter does with them.
                moshi.adapter<Any>(type, qualifiers(method.annotations)).fromJson(body)
                parsed += "${method.name} $filled"
            } catch (e: Exception) {
                failures += "${method.name} $filled -> $type: $e\n  $body"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // At least 20 calls must have parsed, so skipping most methods cannot pass unnoticed.
        assertTrue(parsed.joinToString("\n"), parsed.size >= 20)
    }

    @Test
    fun aMessageFromTheSocketParsesIntoItsModel() {
        val anna = SocketUser("anna", "secret1")
        // CONNECT and SUBSCRIBE go out together: once connected, the subscription follows before the calls below are done
        anna.await("CONNECTED")!!
        // in a channel of its own, so that the seeded channels keep their last messages
        val ben = Regex("\"access_token\":\"([^\"]+)\"").find(call(post("/api/oauth/token", "ben", "secret2"))!!)!!.groupValues[1]
        // Creates a group channel as the second user, with the first user as a member, through a
        // JSON POST.
        val channel = call(Request.Builder().url(url("/web/message-channels")).header("Authorization", "Bearer $ben")
            .post("{\"type\":\"GROUP\",\"name\":\"Models\",\"memberIds\":[\"u-anna\"]}".toRequestBody("application/json".toMediaType())).build())!!
        // Takes the new channel's id from the creation answer, posts one message there over the
        // second user's socket, and closes that socket at once.
        SocketUser("ben", "secret2").apply { post(Regex("\"id\":\"([^\"]+)\"").find(channel)!!.groupValues[1], "Lunch?") }.close()
        val frame = anna.await("Lunch?")!!
        anna.close()
        // The frame is a SockJS array frame holding a STOMP frame. The leading a is dropped, the
        // first array string is taken, and the body after the blank line, with its trailing NUL
        // removed, is the JSON.
        val json = moshi.adapter<List<String>>(List::class.java).fromJson(frame.removePrefix("a"))!![0]
            .substringAfter("\n\n").trimEnd('\u0000')
        val message = GlobalContext.get().get<SocketAdapter>().fromJson(json)
        assertTrue("$message", message is WebSocketMessageCreatedResponse)
    }

    @Test
    fun eachRequestBodyHasItsAdapter() {
        // For each @Body parameter whose type is not an okhttp3 class, this tries to build an
        // adapter and records the error text of any adapter that cannot be made.
        val missing = methods.flatMap { method ->
            method.parameterAnnotations.indices.filter { i -> method.parameterAnnotations[i].any { it is Body } }
                .map { i -> method.genericParameterTypes[i] to method.parameterAnnotations[i] }
                .filter { (type, _) -> (type as? Class<*>)?.name?.startsWith("okhttp3.") != true }
                .mapNotNull { (type, annotations) ->
                    runCatching { moshi.adapter<Any>(type, qualifiers(annotations)) }.exceptionOrNull()?.let { "${method.name}: $it" }
                }
        }
        assertTrue(missing.joinToString("\n"), missing.isEmpty())
    }

    private fun url(path: String) = "https://acme.tenant.example/" + path.trimStart('/')

    private fun post(path: String, username: String = "anna", password: String = "secret1") = Request.Builder().url(url(path))
        .post(FormBody.Builder().add("grant_type", "password").add("username", username).add("password", password).build())
        .build()

    /** The body of a successful answer, else null. */
    private fun call(request: Request): String? = client.newCall(request).execute().use { response ->
        response.body?.string()?.takeIf { response.isSuccessful && it.isNotBlank() }
    }

    private fun qualifiers(annotations: Array<out Annotation>) =
        annotations.filter { it.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java) }.toSet()

    /** The model a call declares: its result (a suspend function's continuation) inside Response, Single, Observable or Call. */
    private fun answerType(method: Method): Type? {
        // A suspend function declares Object as its return type, so its real result comes from the
        // last parameter, Continuation<? super T>, by taking T as the wildcard's lower bound.
        var type: Type = method.genericParameterTypes.lastOrNull()
            ?.takeIf { (it as? ParameterizedType)?.rawType == kotlin.coroutines.Continuation::class.java }
            ?.let { ((it as ParameterizedType).actualTypeArguments[0] as WildcardType).lowerBounds[0] }
            ?: method.genericReturnType
        // Unwraps nested wrappers; for example, Single<Response<List<X>>> becomes List<X>.
        while (type is ParameterizedType && (type.rawType as Class<*>).name in WRAPPERS) type = type.actualTypeArguments[0]
        // Null for calls with no body to parse: Void, Unit or a raw okhttp3 type.
        return type.takeUnless { it == Void::class.java || it == Unit::class.java || it.typeName.startsWith("okhttp3.") }
    }

    companion object {
        private val WRAPPERS = setOf("retrofit2.Response", "retrofit2.Call", "io.reactivex.Single", "io.reactivex.Observable",
            "io.reactivex.Flowable", "io.reactivex.Maybe", "kotlinx.coroutines.Deferred")
    }
}
