/*
 * Caches each ViewBinding class's public bind(View) method, found by reflection once per class; if
 * it is missing, getMethod throws NoSuchMethodException and nothing is cached.
 */
package app.viewbinding

import android.view.View
import app.util.Initializer
import androidx.viewbinding.ViewBinding
import androidx.collection.ArrayMap
import java.lang.reflect.Method

object BindMethodCache {
    init {
        Initializer.ensureInitialized()
    }
    private val viewClass = View::class.java
    private val methodCache = ArrayMap<Class<out ViewBinding>, Method>()

    fun <T : ViewBinding> getBindMethod(clazz: Class<T>): Method {
        return methodCache.getOrPut(clazz) {
            clazz.getMethod("bind", viewClass)
        }
    }
}
