/*
 * Koin definition that creates a new MutableLiveData<Int> counter already holding 0 and ignores
 * any parameters passed in.
 */
package app.timeline

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import androidx.lifecycle.MutableLiveData

object CounterLiveDataFactory : Function2<Scope, ParametersHolder, MutableLiveData<Int>> {
    override fun invoke(single: Scope, it: ParametersHolder): MutableLiveData<Int> {
        return MutableLiveData<Int>().apply { value = 0 }
    }
}
