package contactselect

import a1.f_2
import androidx.lifecycle.g0_2
import app.model.Contact
import pd.n_2
import s6.BaseDataSource
import s6.ClearableFunction
import s6.SelectionStore
import app.errors2.ErrorStateHandler

class SelectedContactsDataSourceFactory(
  val errorHandler: ErrorStateHandler,
  val mainThreadScheduler: n_2,
  val backgroundScheduler: n_2
) : f_2.a_2<Int, SelectableContactItem>() {

  val sourceLiveData = g0_2<BaseDataSource>()

  /**
   * Must be set before the first source is created, or access throws.
   */
  lateinit var selectedContacts: SelectionStore<Contact>

  override fun a(): f_2<Int, SelectableContactItem> {
    //Clear any listeners added to the existing datasource
    sourceLiveData.d()?.let {
      it.disposables.c()
      it.callbacks.remove(ClearableFunction(it.clearHandler, 0))
    }

    //Create a new source
    val source = SelectedContactsDataSource(
        errorHandler,
        mainThreadScheduler,
        backgroundScheduler,
        selectedContacts
    )

    // Publishes the new source so observers can reach the current one.
    sourceLiveData.j(source)
    return source
  }
}
