package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.server.Backend

/**
 * Robolectric, with the backend stand-in left outside the sandbox so that every test shares one server.
 * The server starts first: the app's HTTP clients take this JVM's trust when Koin builds them at start.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        Backend.start()
    }

    /** Each test class begins with the seed's data, whatever the classes before it changed. */
    override fun run(notifier: org.junit.runner.notification.RunNotifier) {
        Backend.reset()
        super.run(notifier)
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server")
            .build()
}
