/*
 * Koin factory that builds the ContactsConfig used as the document list's item decoration, with a
 * 16.dpToPxInt() default margin and the add-contact separator turned on.
 */
package app.documents

import app.ui.decoration.ContactsConfig
import app.core.dpToPxInt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DecorationFactory : (Scope, ParametersHolder) -> ContactsConfig{

    override fun invoke(scope: Scope, params: ParametersHolder): ContactsConfig {
        return ContactsConfig(
            defaultMargin = 16.dpToPxInt(),
            createAddContactSeparator = true
        )
    }

}
