package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.download.FileDownloadUtils
import cache.key.Qualifier
import component.ViewModelOwner
import factory.KoinViewModelFactory
import injection.BeanDefinition
import parameters.ParametersHolder
import kotlin.reflect.KClass

/**
 * Registers clazz as an extra type this definition can be resolved by; returns the same definition
 * so calls can be chained.
 */
fun <T> BeanDefinition<T>.addScope(clazz: KClass<*>) = apply {
    secondaryTypes += clazz
}

// extras and parameters are not passed on to the resolver
fun <T : ViewModel> ViewModelOwner.getViewModel(
    qualifier: Qualifier? = null,
    extras: (() -> Bundle?)? = null,
    owner: () -> KoinViewModelFactory,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)? = null
): T = FileDownloadUtils.resolveViewModel(
    store = store,
    qualifier = qualifier,
    extrasProducer = null,
    factoryProducer = owner,
    _klass = clazz,
    parameters = null,
)
