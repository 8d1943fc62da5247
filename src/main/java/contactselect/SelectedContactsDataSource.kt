package contactselect

import ee.u_2
import ee.x_2
import app.json.ResponseMapper
import app.model.Contact
import pd.i_2
import pd.n_2
import s6.BaseDataSource
import s6.SelectionStore
import app.errors2.ErrorStateHandler
import app.channel.ui.ContactElementsMapper

class SelectedContactsDataSource(
  errorHandler: ErrorStateHandler,
  mainScheduler: n_2,
  backgroundScheduler: n_2,
  private val items: SelectionStore<Contact>
) : BaseDataSource(errorHandler, mainScheduler, backgroundScheduler) {

  companion object {
    const val INITIAL_OFFSET = 0
  }

  init {
    refresh()
    refresh()
  }

  /**
   * Count follows the live store, so it can differ from the size when paging began.
   */
  override fun count(): Int = items.size

  override fun observeChanges(): i_2<Unit> {
    val just = x_2(Unit)
    val changes = u_2(items.changes)
    // Emits once at once, then again on every store change, so observers get an initial load.
    return i_2.r(
        just,
        changes
            .q(ResponseMapper.channelWithContactsMapper)
    )
  }

  override fun loadRange(
    startPosition: Long,
    loadSize: Long
  ): i_2<MutableList<SelectableContactItem>> {
    // The slice is copied before mapping; an end past the store's size throws.
    return i_2.p(
        items.subList(
            startPosition.toInt(),
            (startPosition + loadSize).toInt()
        ).toList()
    )
        .s(scheduler)
        .q(ContactElementsMapper(this))
  }

}
