package app.scope

import android.content.ComponentCallbacks
import android.os.Bundle
import e.e_2
import cache.key.TypeQualifier
import mk.KoinScopeComponent
import mk.Scope
import ok.getFullName
import app.utils.getKoin

abstract class KoinScope(
    contentLayoutId: Int = 0,
    private val logScopeOpen: Boolean = true
) : e_2(contentLayoutId), KoinScopeComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (logScopeOpen)
            // written through the Koin logger
            getKoin().c.a("Open Activity Scope: $scope")
    }

    override fun onDestroy() {
        // Closed before super.onDestroy(). If scope was never read, this call creates the scope
        // only to close it.
        scope.close()
        super.onDestroy()
    }

    private val scopeLazy = lazy {
        // the ComponentCallbacks extension, not the component's own getKoin()
        val koin = (this as ComponentCallbacks).getKoin()
        // Class name plus identity hash, so two live instances of the same activity class never
        // share a scope id.
        val scopeId = this::class.getFullName() + "@" + System.identityHashCode(this)
        koin.createScope(scopeId, TypeQualifier(this::class), this)
    }

    override val scope: Scope
        get() = scopeLazy.value
}
