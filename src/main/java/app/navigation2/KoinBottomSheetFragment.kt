/*
 * Gives a bottom sheet dialog its own Koin scope, created lazily with the fragment as its source
 * and closed when the fragment is destroyed.
 */
package app.navigation2

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

open class KoinBottomSheetFragment : BottomSheetDialogFragment(), KoinScopeComponent {

    private val scopeId by lazy { getScopeId() }
    override val scope: Scope by lazy { getKoin().createScope(scopeId, getScopeName(), this) }

    override fun onDestroy() {
        super.onDestroy()
        getKoin().logger.debug("Close fragment scope: $scope")
        scope.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading scope in the log message creates it here if nothing used it before, so it exists
        // once the view does.
        getKoin().logger.debug("Open fragment scope: $scope")
    }
}
