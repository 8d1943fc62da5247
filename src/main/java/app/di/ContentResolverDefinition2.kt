/*
 * Supplies the Android ContentResolver by asking the Application that the Koin scope resolves.
 */
package app.di

import android.app.Application
import android.content.ContentResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun ContentResolverDefinition2(scope: Scope, params: ParametersHolder): ContentResolver {
    // getContentResolver is called on every invocation of this function rather than being stored
    // here.
    val contentResolver = (scope.get<Application>() as Application).getContentResolver()
    return contentResolver
}
