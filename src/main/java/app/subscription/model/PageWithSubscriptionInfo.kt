/*
 * Pairs a page response with subscription and auto-subscribe flags and turns them into a persisted
 * Page. The flags travel beside the response rather than inside it, and are merged in only during
 * conversion.
 */
package app.subscription.model

import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.persistence.data.Page

data class PageWithSubscriptionInfo(
    val pageItemResponse: PageItemResponse,
    val subscribed: Boolean,
    val autoSubscribe: Boolean
) {
    /**
     * Arguments are positional, so their order must match Page's constructor; reordering fields of
     * the same type would compile but store values in the wrong fields.
     */
    fun toPage(): Page = Page(
        pageItemResponse.id,
        pageItemResponse.slug,
        pageItemResponse.typeName,
        pageItemResponse.created,
        pageItemResponse.displayNameInitials,
        pageItemResponse.displayName,
        pageItemResponse.color,
        pageItemResponse.modified,
        pageItemResponse.publishDate,
        pageItemResponse.name,
        pageItemResponse.description,
        pageItemResponse.usedLanguage,
        pageItemResponse.defaultLanguage,
        pageItemResponse.published,
        pageItemResponse.categories,
        pageItemResponse.imageUrls,
        pageItemResponse.visibility,
        pageItemResponse.autoSubscribeType,
        pageItemResponse.userSubscriptionsCount,
        pageItemResponse.`public`,
        pageItemResponse.appNavigation,
        pageItemResponse.topApps,
        subscribed,
        autoSubscribe,
        pageItemResponse.adminIds,
        pageItemResponse.permissions
    )
}
