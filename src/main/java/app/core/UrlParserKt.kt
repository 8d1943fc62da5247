/*
 * Top-level helpers pull ids out of https URLs. Each strips a host-based prefix, either a literal
 * or a regex, and returns the first path segment after it. Null or empty input returns an empty
 * string, a default News or false. The host is read with java.net.URI, whose constructor throws on
 * malformed syntax; only isUrlOfDomain catches that.
 */
package app.core

import app.model.News
import app.navigation2.UriHostParser
import java.net.URI

fun getWorkspaceIdFromUrl(url: String?): String {
    if ((url == null) || url.isEmpty()) {
        return ""
    }
    val host: String = URI(url).host
    val keyWord = "https://$host/workspaces/"
    val sanitizedUrl = url.substring(keyWord.length, url.length)
    return sanitizedUrl.split("/").first()
}

fun getFileLibraryFolderId(url: String?): String {
    if ((url == null) || url.isEmpty()) {
        return ""
    }
    val host: String = URI(url).host
    val keyWord = "https://$host/(pages|workspaces)/.*/apps/file-library/"
    val keyWordRegex = keyWord.toRegex()

    // The greedy .* makes the match end at the last apps/file-library/. With no match, the offset
    // is 0, so the whole URL is split and https: is returned.
    val sanitizedUrl = url.substring(keyWordRegex.find(url)?.value?.length ?: 0, url.length)
    return sanitizedUrl.split("/").first()
}

fun parseBlogUrl(url: String?): News {
    if ((url == null) || url.isEmpty()) {
        return News.defaultInstance
    }
    val host: String = URI(url).host
    val fileId = url.substring(url.lastIndexOf('/') + 1)
    val keywordRegex = "https://$host/(pages|workspaces)/(.*)/apps/blog/".toRegex()
    // For .../apps/blog/b1/view/f9, blogId is b1 and the fileId above is f9.
    val blogId = url.substring(keywordRegex.find(url)?.value?.length ?: 0, url.lastIndexOf("/view"))
    var masterContextId = getPageOrWorkspaceId(url)
    return News(fileId, blogId, masterContextId)
}

fun getPageIdFromUrl(url: String?): String {
    if ((url == null) || url.isEmpty()) {
        return ""
    }
    val host: String = URI(url).host
    val keyWord = "https://$host/pages/"
    val sanitizedUrl = url.substring(keyWord.length, url.length)
    return sanitizedUrl.split("/").first()
}

fun getWikiPageId(url: String?): String {
    if ((url == null) || url.isEmpty()) {
        return ""
    }
    val host: String = URI(url).host
    val keyWord = "https://$host/(pages|workspaces)/.*/apps/wiki/"
    val keyWordRegex = keyWord.toRegex()

    val sanitizedUrl = url.substring(keyWordRegex.find(url)?.value?.length ?: 0, url.length)
    return sanitizedUrl.split("/").first()
}

fun getPageOrWorkspaceId(url: String?): String {
    if ((url == null) || url.isEmpty()) {
        return ""
    }
    val host: String = URI(url).host
    val keyWord = "https://$host/(pages|workspaces)/"
    val keyWordRegex = keyWord.toRegex()

    val sanitizedUrl = url.substring(keyWordRegex.find(url)?.value?.length ?: 0, url.length)
    return sanitizedUrl.split("/").first()
}

/**
 * The host must equal the domain exactly, so a subdomain fails. Any exception also yields false.
 */
fun isUrlOfDomain(url: String?, domain: String): Boolean {
    if ((url == null) || url.isEmpty()) {
        return false
    }
    return try {
        val host = URI(url).host
        host == domain
    } catch (e: Exception) {
        false
    }
}

/**
 * Only page blog view URLs match the full-string regex; workspace blog URLs return false.
 */
fun isBlogViewUrl(url: String?, domain: String): Boolean {
    return isUrlOfDomain(url, domain) && !url.isNullOrEmpty() &&
        url.matches("https://${UriHostParser.parseHost(url)}\\/pages\\/(.*)\\/apps\\/blog\\/(.*)\\/view\\/(.*)".toRegex())
}
