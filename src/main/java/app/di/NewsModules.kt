package app.di

object NewsModules {
    /**
     * Module built eagerly when NewsModules is first loaded, using NewsModuleBuilder.
     */
    val newsModule: ik.a_2 = com.serjltt.moshi.adapters.c_2.e(false, false, NewsModuleBuilder, 3)
}
