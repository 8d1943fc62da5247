package app.feed

import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.NewsDetailsBinding

/**
 * Posted once the keyboard is hidden while the comments sheet of a news article is dragged:
 * collapses the sheet in [binding]'s fragment container. [flag] tells its posters apart; both
 * collapse the same sheet.
 */
class KeyboardShowRunnable(
    private val binding: NewsDetailsBinding,
    private val flag: Int
) : Runnable {
    override fun run() {
        BottomSheetBehavior.from(binding.fragmentContainer).state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
