package app.di

import d.e_2
import jk.a_2
import mk.b_2

/**
 * Resolves to the path string of the context's cacheDir.
 */
private val CacheDirectoryPathDefinition = { scope: b_2, _: a_2 ->
    e_2.b(scope).cacheDir.path
}
