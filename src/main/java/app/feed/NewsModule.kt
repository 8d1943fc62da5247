/*
 * Exposes newsModule, produced by passing NewsModuleDefinition to c_2.e.
 */
package app.feed

object NewsModule {
    val newsModule = com.serjltt.moshi.adapters.c_2.e(false, false, NewsModuleDefinition, 3)
}
