/*
 * Passes each selected ViewPager2 page to the activity as a 1-based number, so page 0 becomes 1.
 */
package app.feature.photo

import androidx.viewpager2.widget.ViewPager2

import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity

class PhotoPageChangeListener(
    private val activity: PhotoDetailActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.updateCurrentPage(position + 1)
    }
}
