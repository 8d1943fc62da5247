package contactselect

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * The view model of clazz kept by owner's store, built from this scope's definitions when the
 * store has none yet (Koin's Scope.getViewModel).
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun <T : ViewModel> Scope.getViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    val factory = getViewModelFactory(owner, clazz, qualifier, parameters, state, this)
    val provider = ViewModelProvider(owner().storeOwner, factory)
    return if (qualifier != null) provider.get(qualifier.value, clazz.java) else provider.get(clazz.java)
}
