package app.feature.likes

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.paging.PagedList

/**
 * Observer of the likes sheet; [kind] 0 hands a page of likers to the adapter, any other kind
 * shows the text it receives.
 */
internal class LikesObserver(
    private val fragment: LikesBottomSheetDialogFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.likesAdapter.submitList(value as PagedList<LikesRequest>?)
            }
            else -> Toast.makeText(fragment.requireContext(), value as String, Toast.LENGTH_SHORT).show()
        }
    }
}
