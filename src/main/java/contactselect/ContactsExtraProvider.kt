/*
 * Supplies the contacts passed to the hosting activity under the "contacts" intent extra, or an
 * empty list when the extra is absent.
 */
package contactselect

import androidx.fragment.app.Fragment
import app.model.Contact
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactsExtraProvider: (Scope, ParametersHolder) -> List<Contact> {
    override fun invoke(scope: Scope,parameters: ParametersHolder): List<Contact> {
        return scope.get<Fragment>().requireActivity().intent.getParcelableArrayListExtra<Contact>("contacts")
            ?: emptyList()
    }
}
