package app.di

import kotlin.jvm.internal.Lambda

object UrlHandlerDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Passes the whole scope so CrashProxy is resolved only when a URL arrives.
    return UrlHandler(p1)
  }
}
