package app.home

import androidx.appcompat.widget.v_2
import com.quaranix.messenger.android.feature.home.HomeActivity
import app.analytics.k5_2

/**
 Home feature's dependencies.
 */
object HomeModule {
    /**
     * Built once when HomeModule is first accessed; HomeModuleDefinition runs to fill it.
     */
    val homeModule: ik.a_2 = com.serjltt.moshi.adapters.c_2.e(false, false, HomeModuleDefinition, 3)

    object HomeModuleDefinition : (ik.a_2) -> Unit {
        // Registers HomeViewModel as a factory within the HomeActivity scope
        @Suppress("UNCHECKED_CAST")
        override fun invoke(module: ik.a_2) {
            // Scoping to HomeActivity ties each HomeViewModel to that activity's scope.
            val scopeQualifier = kk.c_2(HomeActivity::class)
            val scopeDsl = v_2(scopeQualifier, module.f)
            val factory = HomeViewModelFactory
            val options = fk.d_2(false, false, false, 4)
            val qualifier = scopeDsl.m as kk.a_2
            val definition = fk.a_2<HomeViewModel>(
                qualifier,
                HomeViewModel::class,
                null,
                factory,
                fk.c_2.Factory,
                emptyList(),
                options,
                null,
                128
            )
            // The definition is added to the scope's set before the scope qualifier is registered
            // on the module.
            sd.d_2.d(scopeDsl.n as HashSet<fk.a_2<*>>, definition)
            k5_2.h(definition)
            module.e.add(scopeQualifier)
        }
    }

}
