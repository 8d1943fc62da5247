/*
 * Requests 12 pages of the view model's type and passes along how many pages of that type are
 * already stored locally.
 */
package app.evtaria

class LoadMorePagesCoroutine(private val viewModel: EvtaRiaViewModel) {
    suspend fun loadMorePages() {
        val it = viewModel.pageRepository;
        val typeId = viewModel.pageDao.countPagesOfType(viewModel.pageLocalType)
        val localType = viewModel.pageLocalType;
        it.getPagesWithSubscription(typeId, localType, 12);
    }
}
