package contactselect

import mk.b_2
import zj.a_2

/**
 * Supplies the view-model store owner from the scope's KoinBottomSheetFragment, so the view model
 * lives as long as that fragment.
 */
class ManageGroupViewModelStoreProvider(
  private val scope: b_2
) : () -> a_2 {
  override fun invoke(): a_2 {
    val vm = scope.c<KoinBottomSheetFragment>(KoinBottomSheetFragment::class, null, null)
    return a_2(vm.viewModelStore, null)
  }
}
