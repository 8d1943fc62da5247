package app.communities

/**
 * Fetches the next page, starting after the communities already stored locally.
 */
suspend fun CommunitiesListViewModel.loadNextPage() {
  with(communityRepository) {
    // The local row count is used as the offset, so a count of 0 fetches from the start.
    val count = communityDao.countLocal(communityLocalType)
    fetchCommunities(count, communityLocalType)
  }
}
