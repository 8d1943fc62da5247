/*
 * Supplies teaser slides to a ViewPager2 as an endless loop: with more than one slide it reports a
 * huge item count and maps each position onto a slide by modulo. Binding fills in the image,
 * headline and gradient, wires click and touch listeners to the holder, and sets the text's bottom
 * margin from the slide count.
 */
package app.teaser

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.SessionPreferences
import app.core.dpToPxInt
import app.image.AvatarImageLoader
import app.navigation2.UrlNavigator
import app.timeline.ActionClickListener2
import app.ui3.setVisibleIfNotEmpty
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.TeaserSlide
import feature.timeline.post.SlideTouchListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransform

internal class TeaserSlideAdapter(
    private val slides: List<TeaserSlide>,
    private val imageLoader: AvatarImageLoader,
    private val urlNavigator: UrlNavigator,
    private val sharedPrefsStorage: SessionPreferences,
    private val scrollingAllowedHandler: (Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Int.MAX_VALUE lets the pager scroll on practically without end. One or zero slides give
        // an exact count, so an empty list binds nothing and the modulo below never divides by
        // zero.
        return if (slides.size > 1) Int.MAX_VALUE else slides.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TeaserSlideViewHolder).let { vh ->
            val slide = slides[position % slides.size]

            // The background image is loaded only when the slide has one, and it is center-cropped
            // to fill the view.
            slide.image?.let {
                vh.imageLoader.loadPlaceholderImage(it)
                    .apply(RequestOptions().transform(ImageTransform()))
                    .into(vh.view.findViewById(R.id.teaserSlideBackgroundImage))
            }

            vh.view.findViewById<TextView>(R.id.teaserSlideText).text = slide.headline
            vh.view.findViewById<AppCompatImageView>(R.id.teaserSlideGradient)
                .setVisibleIfNotEmpty(slide.headline)

            vh.view.findViewById<ConstraintLayout>(R.id.teaserSlideContainer).setOnClickListener(ActionClickListener2(slide, vh))
            vh.view.findViewById<ConstraintLayout>(R.id.teaserSlideContainer).setOnTouchListener(SlideTouchListener(vh))
            vh.view.findViewById<TextView>(R.id.teaserSlideText).apply {
                val params = (layoutParams as ConstraintLayout.LayoutParams)
                params.apply {
                    // With several slides the text sits 40dp above the bottom instead of 16dp.
                    val marginPx = if (vh.slideCount > 1) 40.dpToPxInt() else 16.dpToPxInt()
                    bottomMargin = marginPx
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TeaserSlideViewHolder(
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_homepage_widget_teaser_slide,
                parent,
                false
            ),
            imageLoader,
            urlNavigator,
            sharedPrefsStorage,
            slides.size,
            scrollingAllowedHandler,
        )
    }
}
