/*
 * A fragment base whose Koin scope follows the view lifecycle. The scope is created lazily and
 * linked to the host activity's scope when that host is a KoinScope, so lookups can fall back to
 * activity definitions. onDestroyView closes the scope and installs a fresh lazy, so a later view
 * gets a new scope.
 */
package app.scope

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.component.getScopeId
import org.koin.android.ext.android.getKoin

abstract class ViewModelOwner(
    contentLayoutId: Int = 0,
    private val logScopeOpen: Boolean = true
) : Fragment(contentLayoutId), KoinScopeComponent {

    override fun onDestroyView() {
        scope.close()
        // Without the new lazy, a fragment returning from the back stack would keep using the
        // closed scope.
        scopeLazy = newScopeLazy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (logScopeOpen)
            // written through the Koin logger
            getKoin().logger.debug("Open Fragment Scope: $scope")
    }

    private var scopeLazy = newScopeLazy()

    private fun newScopeLazy() = lazy {
        // the ComponentCallbacks extension, not the component's own getKoin()
        val koin = (this as ComponentCallbacks).getKoin()
        val scopeId = getScopeId()
        val scope = koin.createScope(scopeId, TypeQualifier(this::class), this)
        val hostActivity = activity
        // If the fragment is detached, or its host is not a KoinScope, the scope stays unlinked.
        if (hostActivity is KoinScope)
            scope.linkTo(hostActivity.scope)
        scope
    }
    override val scope: Scope
        get() = scopeLazy.value
}
