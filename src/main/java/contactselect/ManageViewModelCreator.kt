/*
 * Koin factory for SelectedContactsViewModel. It resolves the initially selected contact list, the
 * channels repository and the data source factory, and passes them in that constructor order.
 */
package contactselect

import app.model.Contact
import app.repository.ChannelsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ManageViewModelCreator: (Scope, ParametersHolder) -> SelectedContactsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectedContactsViewModel {
        val selected = scope.get<List<Contact>>()
        val channelsRepository = scope.get<ChannelsRepository>()
        val searchRepository = scope.get<SelectedContactsDataSourceFactory>()

        return SelectedContactsViewModel(
            selected,
            searchRepository,
            channelsRepository
        )
    }
}
