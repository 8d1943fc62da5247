package app.repository2

import app.feature.likes.LikesRequest

suspend fun loadLikesItemAtEnd(pageRequest: LikesRequest, boundary: LikesRepository) {
    val filter = boundary.filter
    // A null filter counts against empty id and type and skips the request.
    val filterId = filter?.id ?: ""
    val filterType = filter?.type ?: ""

    val likeCount: Int = boundary.memoryDatabase.likeDao().countLikes(filterId, filterType)

    // only request more likes once at least a full page is stored locally
    if(likeCount >= 20) {
        boundary.filter?.also {
            boundary.getLikesForTarget(it, likeCount)
        }
    }
}
