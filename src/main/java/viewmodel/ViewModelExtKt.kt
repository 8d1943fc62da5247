/*
 * Koin helpers. One adds an extra lookup type to a definition. The other resolves a ViewModel
 * through FileDownloadUtils.resolveViewModel, always against the Koin root scope.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.download.FileDownloadUtils
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Adding clazz to secondaryTypes lets the same definition be found when clazz is requested. apply
 * returns the definition, so calls can be chained.
 */
fun <T> BeanDefinition<T>.addScope(clazz: KClass<*>) = apply {
    secondaryTypes += clazz
}

// extras and parameters are not passed on to the resolver
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> ComponentCallbacks.getViewModel(
    qualifier: Qualifier? = null,
    extras: (() -> Bundle?)? = null,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)? = null
): T = FileDownloadUtils.resolveViewModel(
    getKoin().scopeRegistry.rootScope,
    qualifier,
    null,
    owner,
    clazz,
    null,
)
