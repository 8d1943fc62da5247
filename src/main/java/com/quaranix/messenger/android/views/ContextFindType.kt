package com.quaranix.messenger.android.views

import android.content.Context
import android.content.ContextWrapper
import common.ui.activity.BaseActivity
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The [T] this context stands for: the first context in its wrapper chain that is a [T], else
 * the [T] that Koin builds for the hosting activity (definitions such as the activity's
 * UrlNavigator take the activity as parameter).
 */
inline fun <reified T : Any> Context.findType(): T {
    var current: Context? = this
    while (current != null) {
        if (current is T) return current
        if (current is BaseActivity) {
            val activity: BaseActivity = current
            return activity.get<T> { parametersOf(activity) }
        }
        current = (current as? ContextWrapper)?.baseContext
    }
    throw IllegalStateException("No ${T::class.java.simpleName} found for $this")
}
