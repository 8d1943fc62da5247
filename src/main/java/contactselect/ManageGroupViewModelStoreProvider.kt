/*
 * Wraps the KoinBottomSheetFragment found in the given scope in a ViewModelOwner, so view models
 * resolve against that fragment.
 */
package contactselect

import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelOwner as a_2
import app.navigation2.KoinBottomSheetFragment

class ManageGroupViewModelStoreProvider(
  private val scope: Scope
) : () -> a_2 {
  override fun invoke(): a_2 {
    val vm = scope.get<KoinBottomSheetFragment>(KoinBottomSheetFragment::class, null, null)
    return a_2(vm, null)
  }
}
