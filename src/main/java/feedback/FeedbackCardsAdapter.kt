/*
 * Builds each card's views in code: a full-width frame holding the image, with a share button
 * pinned to its bottom end corner. The card list is fixed once, from the worker's file name list,
 * so the item count stays at that list's size. Every bind looks up the cached file by name again
 * and falls back to a grey box.
 */
package feedback

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker
import java.io.File

/**
 * Lists the culture cards that the feedback reminder worker caches in [cacheDirectory]; a card
 * whose image is not cached yet shows a plain placeholder. Each card has a share button.
 */
class FeedbackCardsAdapter(
    private val listener: FeedbackCardListener,
    private val cacheDirectory: String
) : RecyclerView.Adapter<FeedbackCardsAdapter.CardViewHolder>() {

    val cards: List<FeedbackCard> = FeedbackReminderWorker.CULTURE_CARD_FILES.map { FeedbackCard(it) }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val context = parent.context
        val container = FrameLayout(context)
        container.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val image = ImageView(context)
        image.adjustViewBounds = true
        // With adjustViewBounds and FIT_CENTER, the WRAP_CONTENT height follows the bitmap's
        // aspect ratio.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        container.addView(
            image,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        val share = ImageButton(context)
        share.setImageResource(android.R.drawable.ic_menu_share)
        container.addView(
            share,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.BOTTOM
            )
        )
        return CardViewHolder(container, image, share)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        val file = File(cacheDirectory, card.fileName)
        // decodeFile returns null when the file cannot be decoded, so such a file also gets the
        // placeholder.
        val bitmap = if (file.exists()) BitmapFactory.decodeFile(file.path) else null
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap)
        } else {
            holder.image.setImageDrawable(ColorDrawable(Color.LTGRAY))
            // A colour drawable has no intrinsic height, so a minimum of half the screen width
            // keeps the placeholder visible, for example 540 px on a 1080 px wide screen.
            holder.image.minimumHeight = holder.image.resources.displayMetrics.widthPixels / 2
        }
        holder.image.contentDescription = card.fileName
        // The listener is replaced on every bind, so a recycled holder shares the card bound now
        // and not an earlier one.
        holder.share.setOnClickListener { listener.shareFeedbackCard(card) }
    }

    class CardViewHolder(
        container: ViewGroup,
        val image: ImageView,
        val share: ImageButton
    ) : RecyclerView.ViewHolder(container)
}
