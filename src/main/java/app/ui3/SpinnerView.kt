/*
 * Shows a small spinner image that starts hidden and is switched on and off only through the
 * visible property. Setting visible to true shows the view and starts an endless one-second
 * rotation about its centre, while setting it to false hides it and clears that animation.
 */
package app.ui3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.quaranix.esa.engage.android.R
import org.jetbrains.anko.dip

class SpinnerView(context: Context) : AppCompatImageView(context, null) {

    init {
        visibility = View.GONE
        setImageResource(R.drawable.spinner)
        val size = this.context.dip(18)

        // Keeps any existing layout params but resizes them to 18dp square, and builds new ones
        // when none are set yet.
        layoutParams = layoutParams?.apply {
            width = size
            height = size
        } ?: ViewGroup.LayoutParams(size, size)
    }

    var visible = false
        set(value) {
            // The early return on an unchanged value stops the animation from being restarted from
            // zero.
            if (value == field) return
            field = value
            visibility = if (value) View.VISIBLE else View.GONE
            if (field) {
                RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = 1_000
                    repeatCount = Animation.INFINITE
                }.let {
                    startAnimation(it)
                }
            } else {
                clearAnimation()
            }
        }
}
