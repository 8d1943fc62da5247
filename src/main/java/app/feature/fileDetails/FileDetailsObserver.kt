/*
 * Updates the file details screen from observed values, with the integer type given at
 * construction choosing how the untyped value is cast and handled. Type 0 takes a Resource of
 * FileDetails and fills the description, sheet and padding sizes, timestamp, preview and comment
 * permissions. Type 1 takes a Resource of the sender and binds the header. Type 2 takes a like
 * count response, and any other type takes an Int comment count. For the Resource types, Loading
 * shows the progress bar in place of the content, while Success and Error reverse that, and Error
 * also shows a toast.
 */
package app.feature.fileDetails

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.core.isToday
import app.model.TimelineItem
import app.observer.ContactClickListener
import app.repository2.Resource
import app.ui3.isImageMimeType
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.views.AttachmentDocs
import com.quaranix.messenger.android.views.SocialComponents2
import com.quaranix.messenger.android.views.TimelineHeaderView
import app.utils.DimensionUtils
import com.bumptech.glide.signature.ObjectKey
import util.showToast
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class FileDetailsObserver(
    private val activity: FileDetailsActivity,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 ->
                when (val it = value as Resource<*>) {
                    is Resource.Success -> {
                        // A Success with null data skips all binding below, but it still hides the
                        // spinner and reveals the content.
                        val fileDetails = it.data as FileDetails?
                        if (fileDetails != null) {
                            val description = fileDetails.description
                            activity.findViewById<TextView>(R.id.fileDescription).text = description
                            // The label and the text are hidden together, so a null or blank
                            // description leaves no empty heading.
                            if (description.isNullOrBlank()) {
                                activity.findViewById<TextView>(R.id.fileDescriptionText).visibility = View.GONE
                                activity.findViewById<TextView>(R.id.fileDescription).visibility = View.GONE
                            } else {
                                activity.findViewById<TextView>(R.id.fileDescriptionText).visibility = View.VISIBLE
                                activity.findViewById<TextView>(R.id.fileDescription).visibility = View.VISIBLE
                            }

                            // The sheet height follows the permissions. Comments allowed gives
                            // MATCH_PARENT. Neither comments nor likes gives 0, so no sheet shows.
                            // Likes only gives 58 dp, the same height the social components
                            // container gets below. For example, comment=false and like=true
                            // yields dpToPx(58).
                            val isSocialEnabled = fileDetails.permissions?.comment == true
                            val isLikeEnabled = fileDetails.permissions?.like == true
                            val hasTotallyDisabledSocial = !isSocialEnabled && !isLikeEnabled
                            activity.findViewById<FrameLayout>(R.id.fileDetailsFragmentContainer).layoutParams.height =
                                when {
                                    isSocialEnabled -> {
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    }

                                    hasTotallyDisabledSocial -> {
                                        0
                                    }

                                    else -> {
                                        DimensionUtils.dpToPx(activity, 58)
                                    }
                                }
                            activity.findViewById<NestedScrollView>(R.id.fileContentView).run {
                                // The 58 dp bottom padding keeps the end of the scrolled content
                                // clear of the social bar whenever any social feature is on. With
                                // both off, the sheet is 0 high and there is nothing to clear.
                                setPadding(
                                    0, 0, 0,
                                    when {
                                        hasTotallyDisabledSocial -> {
                                            0
                                        }

                                        else -> {
                                            DimensionUtils.dpToPx(context, 58)
                                        }
                                    }
                                )
                            }
                            activity.findViewById<ConstraintLayout>(R.id.socialComponentsContainer).layoutParams.height =
                                DimensionUtils.dpToPx(activity, 58)

                            activity.findViewById<TextView>(R.id.fileLastModified).text =
                                run {
                                    // modified is treated as epoch milliseconds. A change made
                                    // today shows only a short time, and older ones show a medium
                                    // date, both in the default locale. The short format takes the
                                    // Long directly, which DateFormat.format accepts as a Number
                                    // of milliseconds.
                                    val modified = fileDetails.modified.toLong()
                                    val shortFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                                    val longFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                                    if (modified.isToday())
                                        shortFormat.format(modified)
                                    else
                                        longFormat.format(Date(modified))
                                }

                            // Images get the inline preview and the attachment view is hidden. Any
                            // other type, including a null content type, gets the document
                            // attachment view.
                            if (fileDetails.contentType?.isImageMimeType() == true) {
                                activity.findViewById<ImageView>(R.id.fileImagePreview).visibility = View.VISIBLE
                                activity.findViewById<View>(R.id.fileAttachmentPreview).visibility = View.GONE
                                // The Glide signature keyed on modified makes a changed file load
                                // fresh, instead of reusing an image cached for the same
                                // downloadPath.
                                activity.imageLoader.loadPlaceholderImage(fileDetails.downloadPath)
                                    .signature(ObjectKey(fileDetails.modified)).centerCrop()
                                    .into(activity.findViewById<ImageView>(R.id.fileImagePreview))
                                activity.findViewById<ImageView>(R.id.fileImagePreview)
                                    .setOnClickListener(ContactClickListener(activity, fileDetails))
                            } else {
                                activity.findViewById<ImageView>(R.id.fileImagePreview).visibility = View.GONE
                                activity.findViewById<View>(R.id.fileAttachmentPreview).visibility = View.VISIBLE
                                activity.findViewById<View>(R.id.fileAttachmentPreview)
                                    .findViewById<AttachmentDocs>(R.id.timelineDetailAttachmentPreview)
                                    .bindAttachment(fileDetails.toAttachment())
                            }

                            // The comments fragment is cast nullably, so if it is missing,
                            // setCommentable is simply skipped.
                            activity.supportFragmentManager.findFragmentById(R.id.fileDetailsCommentsFragment)
                                .run { this as CommentsFragment? }
                                ?.apply {
                                    setCommentable(fileDetails)
                                }
                        }
                        // This runs for every Success, even with null data, and ends the Loading
                        // state set below.
                        activity.findViewById<ProgressBar>(R.id.fileDetailsProgressBar).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.fileDetailsContentContainer).visibility =
                            View.VISIBLE
                    }

                    is Resource.Error -> {
                        // On error the content is shown rather than left hidden, so anything bound
                        // earlier stays on screen. The toast falls back to the shared
                        // unknown-error string when the message is null.
                        activity.findViewById<ProgressBar>(R.id.fileDetailsProgressBar).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.fileDetailsContentContainer).visibility =
                            View.VISIBLE
                        activity.showToast(it.message ?: activity.getString(R.string.shared_unknown_error))
                    }

                    is Resource.Loading -> {
                        activity.findViewById<ProgressBar>(R.id.fileDetailsProgressBar).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.fileDetailsContentContainer).visibility =
                            View.GONE
                    }
                }

            // The app.model.Sender is copied field by field into a SenderItemResponse, with
            // senderIsPublic mapped to public, because the header binds a TimelineItem whose
            // author has that type. The item's created time is the sender's own created time.
            1 -> activity.apply {
                when (val it = value as Resource<*>) {
                    is Resource.Success -> {
                        // showAvatar is called in both Success and Error, the two states that
                        // follow Loading, which hides the avatar include.
                        findViewById<TimelineHeaderView>(R.id.senderDetails).showAvatar()
                        findViewById<TimelineHeaderView>(R.id.senderDetails)
                            .bind(
                                TimelineItem().copy(
                                    author = (it.data as app.model.Sender).run {
                                        SenderItemResponse(
                                            id = id,
                                            slug = slug,
                                            created = created,
                                            modified = modified,
                                            displayName = displayName,
                                            displayNameInitials = displayNameInitials,
                                            color = color,
                                            public = senderIsPublic,
                                            imageUrls = imageUrls,
                                            typeName = typeName,
                                            externalWorkspaceMember = externalWorkspaceMember,
                                        )
                                    },
                                    created = (it.data as app.model.Sender).created
                                ),
                                activity, activity
                            )
                    }

                    is Resource.Loading -> {
                        // Loading swaps the header's avatar include for the header's own progress
                        // bar. These lookups run on the header view, not on the activity.
                        findViewById<TimelineHeaderView>(R.id.senderDetails).apply {
                            findViewById<View>(R.id.timelineHeaderAvatarInclude).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.timelineHeaderProgressBar).visibility = View.VISIBLE
                        }
                    }

                    is Resource.Error -> {
                        findViewById<TimelineHeaderView>(R.id.senderDetails).showAvatar()
                        showToast(it.message ?: getString(R.string.shared_unknown_error))
                    }
                }
            }

            // A null like response is ignored. Otherwise the count goes to the comments fragment
            // and the liked flag goes to the social bar, so the two stay in step.
            2 -> activity.apply {
                (value as LikeCountResponse?)?.also {
                    supportFragmentManager.findFragmentById(R.id.fileDetailsCommentsFragment)
                        .run { this as CommentsFragment }
                        .apply {
                            setLikeCount2(it.count)
                        }
                    findViewById<SocialComponents2>(R.id.socialComponents2).setLikeState(it.likedBySender)
                }
            }

            else -> activity.apply {
                (value as Int).also {
                    // For any other type, the value is taken as the comment count and passed to
                    // the comments fragment.
                    supportFragmentManager.findFragmentById(R.id.fileDetailsCommentsFragment)
                        .run { this as CommentsFragment }
                        .apply {
                            setCommentCount2(it)
                        }
                }
            }
        }
    }
}
