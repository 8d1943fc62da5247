/*
 * Shows up to maxImages circular avatars that overlap in a row, followed by a circular count
 * badge. init inflates the layout that supplies the container. Each showImages call clears that
 * container and refills it, so repeated calls replace the row rather than add to it. Each URL goes
 * through the injected loader: it gets a size parameter, a person placeholder and a circle crop
 * into its own ImageView.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.quaranix.esa.engage.android.R
import app.core.dpToPxInt
import app.image.AvatarImageLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RowImageGroupView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0, 0),
    KoinComponent {

    private val imageLoader: AvatarImageLoader by inject()

    var maxImages = 6

    fun showImages(list: List<String>, remainingSize: Int) {
        findViewById<RelativeLayout>(R.id.container).removeAllViews()
        // Each avatar is 28dp wide but is offset by only 20dp per index, so neighbours overlap by
        // 8dp. For example, index 3 starts at 60dp.
        list.take(maxImages).forEachIndexed { index, url ->

            val imageView = ImageView(context).apply {
                layoutParams = RelativeLayout.LayoutParams(28.dpToPxInt, 28.dpToPxInt).apply {
                    val padding = 1.dpToPxInt
                    // setPadding resolves to the ImageView, the outer receiver, because layout
                    // params have no padding. The padding keeps a 1dp ring of the white circle
                    // background around the cropped image.
                    setPadding(padding, padding, padding, padding)
                    marginStart = (20 * index).dpToPxInt
                }
                background = ContextCompat.getDrawable(context, R.drawable.drawable_circle_white_background)
            }

            imageLoader
                .loadPersonPlaceholder(imageLoader.applyImageSizeParameter(Uri.parse(url)).toString())
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)

            findViewById<RelativeLayout>(R.id.container).addView(imageView)

        }

        findViewById<RelativeLayout>(R.id.container).addView(TextView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(33.dpToPxInt, 28.dpToPxInt).apply {
                val padding = 1.dpToPxInt
                setPadding(padding, padding, padding, padding)
                // The badge starts one 20dp step past the last avatar. With 6 avatars shown, it
                // starts at 120dp.
                marginStart = (20 * list.take(maxImages).size).dpToPxInt
            }
            setTextColor(ContextCompat.getColor(context, R.color.white))
            textSize = 12f
            gravity = Gravity.CENTER
            // The badge shows remainingSize unless the list itself holds more than 999 entries. In
            // that case it shows "999+", so the cap depends on list.size, not on remainingSize.
            text = if (list.size > 999) "999+" else remainingSize.toString()
            background = ContextCompat.getDrawable(context, R.drawable.drawable_circle_n200_background)
        })

    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_row_image_group, this, true)
    }
}
