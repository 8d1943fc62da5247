package notifications

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.formatRelativeTime
import app.core.getPluralOrZeroString
import app.core.htmlToSpanned
import app.image.AvatarImageLoader
import app.model.Contact
import app.model.Notification
import app.paging.BaseViewHolder
import app.paging.ListItem
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.NotificationTargetType
import io.noties.markwon.Markwon
import java.util.regex.Matcher
import java.util.regex.Pattern

internal class NotificationViewHolder(
    view: View,
    val imgLoader: AvatarImageLoader,
    val resources: Resources,
    val markwon: Markwon
) : BaseViewHolder<View, ListItem<*>>(view) {

    internal var notification: Notification? = null
    private var mentionedUsers: List<Contact>? = null

    override fun bind(item: ListItem<*>) {
        val notificationUiListItem = item as NotificationUIListItem?
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (NotificationTargetType.LIST_ENTRY.value == notificationUiListItem?.notification?.target?.name)
                0 else ViewGroup.LayoutParams.WRAP_CONTENT
        )

        notification = notificationUiListItem?.notification
        mentionedUsers = notificationUiListItem?.mentions
        itemView.findViewById<TextView>(R.id.notificationMessageKey).also {
            val context = itemView.context
            var message = notification?.messageKey
            var messageArgsPlain = notification?.messageArguments

            when {
                "NOTIFICATIONS.COMMENT.NEW" == message -> {
                    var sPrefix = ""
                    // The "the post by" prefix is added only when the commented item is a timeline
                    // item; otherwise the prefix stays empty.
                    if ("timeline_item" == messageArgsPlain?.s1) {
                        sPrefix = context.resources.getString(R.string.notifications_the_post_by)
                    }
                    // Without s4 the count phrase is passed as null to the format string.
                    val commentCountString = if (null != messageArgsPlain?.s4) {
                        val commentCount = messageArgsPlain.s4.toInt()
                        // A zero count uses the separate zero string instead of the plural
                        // resource.
                        context.resources.getPluralOrZeroString(
                            R.plurals.notifications_comment_argument_count,
                            R.string.notifications_comment_argument_zero,
                            commentCount,
                            commentCount,
                        )
                    } else null

                    message = context.resources.getString(
                        R.string.notification_comment_new, sPrefix,
                        messageArgsPlain?.s2, messageArgsPlain?.s3,
                        commentCountString
                    )
                }
                "NOTIFICATIONS.MENTION.TIMELINE-ITEM" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_mention_timeline_item,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.MENTION.COMMENT" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_mention_comment,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.USER.FOLLOW_ONE" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_user_follow_one,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.USER.FOLLOW_TWO" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_user_follow_two,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.USER.FOLLOW_MANY" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_user_follow_many, messageArgsPlain?.s1,
                            messageArgsPlain?.s2
                        )
                }
                "NOTIFICATIONS.BLOG.ARTICLE.PUBLISHED" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_blog_article_published,
                            messageArgsPlain?.s1, messageArgsPlain?.s2,
                            messageArgsPlain?.s3
                        )
                }
                "NOTIFICATIONS.WORKSPACE.INVITED" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_workspace_invited,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.WORKSPACE.INVITED.ADMIN" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_workspace_invited_admin,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.WORKSPACE.INVITED.USER" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_workspace_invited_user,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.WORKSPACE.REJECTED" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_workspace_rejected,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.WORKSPACE.APPROVED" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_workspace_approved,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.WORKSPACE.REMOVED" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_community_removed,
                            messageArgsPlain?.s1
                        )
                }
                "NOTIFICATIONS.WORKSPACE.REQUESTED" == message -> {
                    // s2 holds the total number of requests; toInt throws if it is present but not
                    // numeric.
                    val requestCount = messageArgsPlain?.s2?.toInt()

                    // A missing or unparsable-to-null count falls through to the "more" branch
                    // rather than either exact form.
                    message = if (requestCount == 1) {
                        context.resources.getString(
                            R.string.notifications_community_requested_one,
                            messageArgsPlain!!.s1, "", messageArgsPlain!!.s3
                        )
                    } else if (requestCount == 2) {
                        context.resources.getString(
                            R.string.notifications_community_requested_two,
                            messageArgsPlain!!.s1, "", messageArgsPlain!!.s3, messageArgsPlain!!.s4
                        )
                    } else {
                        // For three or more requesters, two are named (s3 and s4) and the rest are
                        // counted, so s2 = 5 gives a count of 3 others.
                        val requestOthers = messageArgsPlain?.s2?.let {
                            context.resources.getQuantityString(
                                R.plurals.notifications_community_request_argument_count,
                                it.toInt() - 2,
                                it.toInt() - 2)
                        }
                        context.resources.getString(
                            R.string.notifications_community_requested_more,
                            messageArgsPlain?.s1, requestOthers, messageArgsPlain?.s3,
                            messageArgsPlain?.s4
                        )
                    }
                }
                "NOTIFICATIONS.WIKI.ARTICLE.PUBLISHED" == message -> {
                    message = context.resources.getString(
                        R.string.notifications_wiki_article_published,
                        messageArgsPlain?.s1, messageArgsPlain?.s2, messageArgsPlain?.s3
                    )
                }
                "NOTIFICATIONS.WIKI.ARTICLE.EDITED" == message -> {
                    message = context.resources.getString(
                        R.string.notifications_wiki_article_edited,
                        messageArgsPlain?.s1, messageArgsPlain?.s2, messageArgsPlain?.s3
                    )
                }
                "NOTIFICATIONS.WIKI.ARTICLE.PUBLISHED_NO_AUTHOR" == message -> {
                    message = context.resources.getString(
                        R.string.notifications_wiki_article_published_no_author,
                        messageArgsPlain?.s1, messageArgsPlain?.s2, messageArgsPlain?.s3
                    )
                }
                "NOTIFICATIONS.WIKI.ARTICLE.EDITED_NO_AUTHOR" == message -> {
                    message = context.resources.getString(
                        R.string.notifications_wiki_article_edited_no_author,
                        messageArgsPlain?.s1, messageArgsPlain?.s2, messageArgsPlain?.s3
                    )
                }
                "NOTIFICATIONS.FILE.CREATED" == message -> {
                    message =
                        context.resources.getString(
                            R.string.notifications_file_created, messageArgsPlain?.s1,
                            messageArgsPlain?.s2,
                            messageArgsPlain?.s3
                        )
                }

            }
            // Unknown message keys fall through the when unchanged, so the raw key is rendered; a
            // null key renders as "null".
            markwon.setMarkdown(it, message.toString())
        }

        itemView.findViewById<TextView>(R.id.notificationDate).also {
            it.text = notification?.let {
                formatRelativeTime(it.created, resources)
            }
        }

        // The unread badge is shown unless the notification is known to be clicked, including when
        // it is null.
        itemView.findViewById<ImageView>(R.id.notificationBadge).also {
            it.visibility = if (notification?.clicked == true) View.GONE else View.VISIBLE
        }

        // With no author the avatar views keep whatever the recycled holder last showed.
        notification?.author?.also {

            // For the two no-author wiki keys the avatar comes from the target's sender, not the
            // author's own image.
            val senderId =
                if (notification?.messageKey == "NOTIFICATIONS.WIKI.ARTICLE.PUBLISHED_NO_AUTHOR"
                    || notification?.messageKey == "NOTIFICATIONS.WIKI.ARTICLE.EDITED_NO_AUTHOR"
                ) notification?.target?.params?.senderId else null

            imgLoader.setContactAvatar(
                contact = Contact.EMPTY.copy(
                    displayNameInitials = it.authorDisplayNameInitials,
                    color = it.authorColor,
                    avatar = if (senderId != null) {
                        "/api/senders/$senderId/images/avatar"
                    } else it.authorImageUrls.avatar
                ),
                avatar = itemView.findViewById(R.id.avatar_view_image),
                initials = itemView.findViewById(R.id.avatar_view_initials_text)
            )
        }

        // Each branch sets both the excerpt and the indicator visibility because recycled views
        // keep the previous item's state.
        when (notification?.typeName) {
            "new-comment" -> {
                showTypeIndicator(R.drawable.ic_indicator_commented)
                showExcerpt()
            }

            "user-mention" -> {
                showTypeIndicator(R.drawable.ic_indicator_mentioned)
                showExcerpt()
            }

            "wiki-article" -> {
                itemView.findViewById<TextView>(R.id.notificationExcerpt).visibility = View.GONE
                showTypeIndicator(R.drawable.ic_wiki_app)
            }

            "user-follow" -> {
                itemView.findViewById<TextView>(R.id.notificationExcerpt).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.notificationTypeIndicator).visibility =
                    View.GONE
            }

            "blog-article" -> {
                itemView.findViewById<ImageView>(R.id.notificationTypeIndicator).visibility =
                    View.GONE
                showExcerpt()
            }


            "file-created" -> {
                itemView.findViewById<TextView>(R.id.notificationExcerpt).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.notificationTypeIndicator).visibility =
                    View.GONE
            }

            "workspace-requested", "workspace-approved", "workspace-removed", "workspace-rejected", "workspace-invited" -> {
                itemView.findViewById<TextView>(R.id.notificationExcerpt).visibility = View.GONE
                showTypeIndicator(R.drawable.ic_communities)
            }

            else -> {
                showExcerpt()
                itemView.findViewById<ImageView>(R.id.notificationTypeIndicator).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Shows the excerpt, with mentioned user slugs turned into bold display names when mentions
     * are available.
     */
    private fun showExcerpt() {
        itemView.findViewById<TextView>(R.id.notificationExcerpt).also {
            it.text = notification?.excerpt

            // replace mentioned user slugs in the text with bold display names
            if (mentionedUsers?.isEmpty() != true && !it.text.isNullOrBlank()) {
                // A slug must contain at least one hyphen and must not follow a letter, digit or
                // hyphen, so "@word" alone and addresses like "a@b-c" are not matched.
                val p: Pattern = Pattern.compile("(?<![-0-9a-zA-Z])@([-0-9a-zA-Z]+-[-0-9a-zA-Z]+)")
                var text = it.text.toString()
                var m: Matcher = p.matcher(text)
                while (m.find()) {
                    val slug = m.group(1)
                    var displayNamed: String = slug
                    for (contact in mentionedUsers.orEmpty()) {
                        if (contact.slug == slug) {
                            // A contact with a matching slug but no display name keeps the raw
                            // slug, shown bold without the "@".
                            displayNamed = contact.displayName ?: slug
                            break
                        }
                    }
                    // Every occurrence of the same slug is replaced at once, so a slug mentioned
                    // twice costs one loop pass.
                    text =
                        text.replace("@$slug", "<b>${displayNamed}</b>")
                    // The matcher is rebuilt after each replace because the text changed; replaced
                    // slugs lose their "@", so the loop ends once no unreplaced slug remains.
                    m = p.matcher(text)
                }
                // The bold tags inserted above only take effect after converting the text to spans
                // here.
                it.text = text.htmlToSpanned()
            }
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the type indicator with the given drawable, tinted by clicked state.
     */
    private fun showTypeIndicator(drawableId: Int) {
        itemView.findViewById<ImageView>(R.id.notificationTypeIndicator).also {
            it.visibility = View.VISIBLE
            it.setImageResource(drawableId)
            // The tint reflects clicked state: read notifications use the muted color.
            it.drawable.mutate().setTint(
                ContextCompat.getColor(
                    it.context,
                    if (notification?.clicked == true) R.color.n200 else R.color.action_color
                )
            )
            // The drawable was already mutated before tinting, so this call returns the same
            // instance.
            it.drawable.mutate()
        }
    }

}
