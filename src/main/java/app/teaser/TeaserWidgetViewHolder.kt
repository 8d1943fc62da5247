/*
 * Binds a teaser widget: it sizes the card from the configured format, fills a ViewPager2 with the
 * looping slide adapter, shows a tab indicator when there are several slides, and runs a coroutine
 * that advances the pager on a timer. The autoplay loop lives in autoPlayJob, which is cancelled
 * and replaced on each restart and on unbind. The slides' scrolling callback pauses or restarts
 * the loop through autoPlayAllowed.
 */
package app.teaser

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import app.chat.storage.SessionPreferences
import app.core.dpToPxInt
import app.core.dpToPxRounded
import app.image.AvatarImageLoader
import app.navigation2.UrlNavigator
import app.ui.viewholder.ChannelViewHolder
import app.ui3.getScreenWidth
import app.widgets.WidgetEntry
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.google.android.material.tabs.TabLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TeaserWidgetViewHolder(
    view: View,
    private val imageLoader: AvatarImageLoader,
    private val urlNavigator: UrlNavigator,
    private val sharedPrefsStorage: SessionPreferences,
    private val coroutineCtx: CoroutineContext,
    private val insetCard: Boolean,
    ) : ChannelViewHolder(view), CoroutineScope {

    /**
     * Read on every launch, so once autoPlayJob is replaced, new coroutines become children of the
     * fresh job and cancelling the old job stops only the old loop.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + autoPlayJob

    private var autoPlayJob = SupervisorJob()
    private var autoPlayAllowed = true

    override fun bindItem(widget: WidgetEntry, position: Int) {
        val settings = widget.settings as WidgetSettings.TeaserWidgetSettings

        val screenWidth = itemView.context.getScreenWidth()

        itemView.layoutParams.apply {
            // A format such as "16:9" gives 16/9 ≈ 1.78, so a 1080px-wide screen yields a 607px
            // height. A null format, non-numeric parts or a missing colon fall back to a 3:1
            // ratio.
            val imageWidth = settings.format?.split(':')?.let {
                try { it[0].toFloat() / it[1].toFloat() } catch (ex: Exception) { null }
            } ?: 3f // default aspect ratio

            height = when (settings.format) {
                "custom" -> {
                    // A custom height comes from imageHeight in dp, falling back to 1dp when
                    // unset.
                    val imageHeight = settings.imageHeight ?: 1
                    imageHeight.dpToPxInt()
                }
                else -> {
                    (screenWidth / imageWidth).toInt()
                }
            }
        }

        itemView.findViewById<ViewPager2>(R.id.teaserWidgetViewPager).apply {
            adapter = TeaserSlideAdapter(
                slides = settings.slides, imageLoader, urlNavigator, sharedPrefsStorage,
                scrollingAllowedHandler = { isAllowed ->
                    if (isAllowed && settings.slides.size > 1) {
                        // Launching before the flag is set does not change the result, because the
                        // loop waits a full delay before it reads autoPlayAllowed.
                        startAutoPlayLoop(settings)
                    }
                    autoPlayAllowed = isAllowed
                }
            )
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 1
            // Starting at a multiple of the slide count shows the first slide while leaving room
            // to swipe backwards; three slides start at item 300.
            currentItem = settings.slides.size * 100
        }

        if (insetCard) {
            itemView.findViewById<CardView>(R.id.teaserWidgetContainer)
                .setContentPadding(
                    16.dpToPxRounded(),
                    0,
                    16.dpToPxRounded(),
                    0,
                )
        } else {
            itemView.findViewById<CardView>(R.id.teaserWidgetContainer)
                .setContentPadding(0, 0, 0, 0)
        }

        if (settings.slides.size > 1) {
            itemView.findViewById<TabLayout>(R.id.teaserWidgetViewPagerIndicator)
                .setVisibility(View.VISIBLE)
            itemView.findViewById<TabLayout>(R.id.teaserWidgetViewPagerIndicator).apply {
                TabLayoutPageListener(
                    tabLayout = this,
                    viewPager = itemView.findViewById<ViewPager2>(R.id.teaserWidgetViewPager),
                    tabCount = settings.slides.size,
                ).also {
                    it.setUpWithAdapter()
                }
            }
        } else {
            itemView.findViewById<TabLayout>(R.id.teaserWidgetViewPagerIndicator)
                .setVisibility(View.GONE)
        }

        if (settings.slides.size > 1) {
            startAutoPlayLoop(settings)
        }
    }

    override fun onUnbind() {
        autoPlayJob.cancel()
        autoPlayJob = SupervisorJob()
    }

    private fun startAutoPlayLoop(slideSettings: WidgetSettings.TeaserWidgetSettings) {
        // Cancelling first keeps a single loop running, however often the scroll handler restarts
        // it.
        autoPlayJob.cancel()
        autoPlayJob = SupervisorJob()
        launch {
            while (true) {
                // autoPlayDelay is in seconds; a value of 5 waits 5000ms between steps.
                delay(slideSettings.autoPlayDelay * 1000L)
                if (autoPlayAllowed) {
                    itemView.findViewById<ViewPager2>(R.id.teaserWidgetViewPager).apply {
                        // A single slide gives an item count of 1, so the pager is never advanced
                        // in that case.
                        if ((adapter?.itemCount ?: 0) > 1) {
                            currentItem = currentItem.inc()
                        }
                    }
                }
            }
        }
    }
}
