/*
 * A base activity that owns a Koin scope. The scope is created lazily on first access, with an id
 * made of the class's full name and the instance's identity hash and a qualifier of the class
 * itself. onCreate can log it at debug level, and onDestroy closes it before the activity is
 * destroyed.
 */
package app.scope

import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import org.koin.android.ext.android.getKoin

abstract class KoinScope(
    contentLayoutId: Int = 0,
    private val logScopeOpen: Boolean = true
) : AppCompatActivity(contentLayoutId), KoinScopeComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (logScopeOpen)
            // written through the Koin logger
            getKoin().logger.debug("Open Activity Scope: $scope")
    }

    override fun onDestroy() {
        // The lazy is never reset, so any access after this returns the same closed scope.
        scope.close()
        super.onDestroy()
    }

    private val scopeLazy = lazy {
        // the ComponentCallbacks extension, not the component's own getKoin()
        val koin = (this as ComponentCallbacks).getKoin()
        // The identity hash keeps ids distinct for two live instances of one class, for example
        // "app.Foo@1234" and "app.Foo@5678".
        val scopeId = this::class.getFullName() + "@" + System.identityHashCode(this)
        koin.createScope(scopeId, TypeQualifier(this::class), this)
    }

    override val scope: Scope
        get() = scopeLazy.value
}
