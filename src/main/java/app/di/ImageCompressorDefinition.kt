/*
 * Sets up an image Compressor on the application context with fixed size and quality limits, then
 * wraps it in an ImageCompressor.
 */
package app.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import com.quaranix.messenger.android.util.ImageCompressor
import id.zelory.compressor.Compressor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ImageCompressorDefinition : (Scope, ParametersHolder) -> ImageCompressor {

    override fun invoke(scope: Scope, params: ParametersHolder): ImageCompressor {
        // Koin's androidContext throws if no Android context was given when Koin started.
        val context: Context = scope.androidContext()
        val cBuilder = Compressor(context)
        with(cBuilder) {
            // Images are scaled to at most 1600 wide and 1600 high.
            setMaxWidth(1600)
            setMaxHeight(1600)
            // The quality is on a scale of 0 to 100, so 75 keeps three quarters.
            setQuality(75)
        }
        // The wrapper receives the same Compressor instance that the setters above configured.
        return ImageCompressor(cBuilder)
    }
}
