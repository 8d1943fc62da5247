/*
 * Pages the contacts held in a SelectionStore as SelectedContact rows for a positional paged list.
 * count() gives the total, fetchRange slices the store and maps each slice on the background
 * scheduler, and dataSourceChanged feeds the invalidation subscription that init starts in the
 * base class.
 */
package contactselect

import app.model.Contact
import app.paging.BaseRxPositionalDataSource
import app.paging.SelectionStore
import app.errors2.ErrorStateHandler
import io.reactivex.Observable
import io.reactivex.Scheduler

class SelectedContactsDataSource(
  errorHandler: ErrorStateHandler,
  mainScheduler: Scheduler,
  backgroundScheduler: Scheduler,
  private val items: SelectionStore<Contact>
) : BaseRxPositionalDataSource<SelectedContact>(errorHandler, mainScheduler, backgroundScheduler) {

  companion object {
    const val INITIAL_OFFSET = 0
  }

  private val scheduler = backgroundScheduler

  init {
    subscribeInvalidation()
  }

  override fun count(): Int = items.size

  override fun dataSourceChanged(): Observable<Unit> {
    // Emits once immediately, then once for each store change.
    val just = Observable.just(Unit)
    val changes = items.changes.hide()
    return Observable.merge(
        just,
        changes
            .map { Unit }
    )
  }

  override fun fetchRange(
    startPosition: Long,
    loadSize: Long
  ): Observable<List<SelectedContact>> {
    // The slice is end-exclusive: start 20 with size 20 takes items 20 to 39. toList snapshots it
    // before the thread switch.
    return Observable.just(
        items.subList(
            startPosition.toInt(),
            (startPosition + loadSize).toInt()
        ).toList()
    )
        .observeOn(scheduler)
        .map { contacts -> contacts.map { SelectedContact(it) } }
  }

}
