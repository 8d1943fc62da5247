/*
 * Finds and caches each ViewBinding class's public static inflate method by reflection, so the
 * lookup runs once per class.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.Initializer
import androidx.viewbinding.ViewBinding
import androidx.collection.ArrayMap
import java.lang.reflect.Method

object InflateMethodCache {
    init {
        Initializer.ensureInitialized()
    }
    private val methodCache = ArrayMap<Class<out ViewBinding>, Method>()
    private val inflateParamTypes =
        arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType!!)
    private val inflateParamTypesNoBoolean =
        arrayOf(LayoutInflater::class.java, ViewGroup::class.java)

    fun <T : ViewBinding> getInflateMethod(clazz: Class<T>): Method {
        // runCatching swallows the failure of the three-argument lookup. If the two-argument
        // lookup also fails, its NoSuchMethodException propagates and nothing is cached.
        return methodCache.getOrPut(clazz) {
            // Prefer inflate(inflater, parent, attachToParent), else fall back to inflate(inflater, parent).
            runCatching {
                clazz.getMethod("inflate", *inflateParamTypes)
            }.getOrNull() ?: clazz.getMethod("inflate", *inflateParamTypesNoBoolean)
        }
    }
}
