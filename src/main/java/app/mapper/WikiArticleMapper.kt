package app.mapper

import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleTranslationResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/**
 * The stored form of a wiki article as the server sends it: the translations become the list of
 * their language keys, and the subscription token is taken from the subscription info.
 */
fun WikiArticleResponse.toWikiArticle(): WikiArticle = WikiArticle(
    id = id,
    appId = appId,
    senderId = senderId,
    author = author,
    title = title,
    created = created,
    modified = modified,
    displayName = displayName,
    typeName = typeName,
    itemType = itemType,
    parentPublic = parentPublic,
    sortOrder = sortOrder,
    wikiArticles = wikiArticles,
    parentId = parentId,
    shareCount = shareCount,
    revisionNumber = revisionNumber,
    translations = translations?.keys?.map { WikiArticleTranslationResponse(it) },
    defaultLanguage = defaultLanguage,
    subscriptionToken = subscriptionInfo?.token,
    commentCount = commentCount,
    likeCount = likeCountResponse,
    permissions = permissions,
    teaserImageWideUrl = teaserImageWideUrl,
    showTeaserWithText = showTeaserWithText
)
