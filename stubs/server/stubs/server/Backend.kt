// Stand-in for the app's server, which can't be had here: a small working replacement that keeps
// its data in memory (seeded from stubs/server/seed.json), serves the REST API that the app calls
// and STOMP over a SockJS websocket, with TLS on localhost under its own certificate.
package stubs.server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.security.KeyStore

object Backend {

    /** The settings of the stand-in itself: the gates it answers with, read from system properties. */
    object Settings {
        var forcedUpdate = System.getProperty("backend.forcedUpdate") == "true"
        var maintenance = System.getProperty("backend.maintenance") == "true"
        var termsAccepted = System.getProperty("backend.termsAccepted") != "false"
        var temporaryPassword = System.getProperty("backend.temporaryPassword") == "true"
        var termsRequired = System.getProperty("backend.termsRequired") == "true"
        /** The tenant's analytics licence and mobile analytics and crash reports: the app tracks and uploads what the user visits. */
        var analytics = System.getProperty("backend.analytics") == "true"
        /** Set by a test only: new chat messages and their deletion are refused (500), as by a server that fails. */
        var refuseMessages = false
    }

    private var server: MockWebServer? = null
    private val pushes = ArrayList<Pair<String, Map<String, String>>>()

    /** Queues a push message for a device token, as the server hands it to the push service. */
    fun push(token: String, data: Map<String, String>) = synchronized(pushes) { pushes += token to data }

    /** The push messages waiting for [token], taken off the queue. */
    fun takePushes(token: String): List<Map<String, String>> = synchronized(pushes) {
        pushes.filter { it.first == token }.map { it.second }.also { pushes.removeAll { it.first == token } }
    }
    lateinit var store: Store
        private set

    /** Sets the server's data back to the seed's. */
    fun reset() {
        store = Store.load(File(System.getProperty("backend.seed", "stubs/server/seed.json")))
    }

    /** Starts the server on port 443 of this machine and makes this JVM trust its certificate. */
    fun start(port: Int = Integer.getInteger("backend.port", 443)) {
        if (server != null) return
        reset()
        val certificate = HeldCertificate.Builder()
            .addSubjectAlternativeName("localhost")
            .addSubjectAlternativeName("*.tenant.example")
            .addSubjectAlternativeName("core.intranet.example")
            .addSubjectAlternativeName(InetAddress.getByName("localhost").canonicalHostName)
            .build()
        trust(certificate)
        val handshake = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        server = MockWebServer().apply {
            useHttps(handshake.sslSocketFactory(), false)
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Libraries that look classes up through the context class loader (jjwt) must
                    // find the stand-in's own copies, not those of the Robolectric sandbox.
                    val thread = Thread.currentThread()
                    val previous = thread.contextClassLoader
                    thread.contextClassLoader = Backend::class.java.classLoader
                    try {
                        return handle(request)
                    } finally {
                        thread.contextClassLoader = previous
                    }
                }
            }
            start(InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1")), port)
        }
    }

    fun stop() {
        server?.shutdown()
        server = null
    }

    /** Writes a trust store with the certificate and points this JVM's default trust at it. */
    private fun trust(certificate: HeldCertificate) {
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("backend", certificate.certificate)
        }
        val file = File.createTempFile("backend-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { keyStore.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /** How many requests each path got (e.g. "/web/blog/newsfeed"), since the start. */
    val hits = java.util.concurrent.ConcurrentHashMap<String, Int>()

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        hits.merge(url.encodedPath, 1, Int::plus)
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        if (segments.lastOrNull() == "websocket") return Stomp.upgrade(request, url)
        if (Settings.forcedUpdate) return Api.json(400, mapOf("errorStatus" to "MESSENGER_VERSION_OUTDATED"))
        val path = segments.drop(if (segments.firstOrNull() in setOf("web", "api")) 1 else 0)
        if (Settings.maintenance && path != listOf("maintenance", "public")) {
            return Api.json(503, mapOf("errorStatus" to "SERVER_MAINTENANCE"))
        }
        WebPreviews.answer(store, request, path)?.let { return it } // part "previews", outside the lock
        return synchronized(store) { Api(store, request, url, path).answer() }
    }
}
