/*
 * Supplies a ContactsConfig whose only argument is DimensionUtils.dpToPx applied to 12 with the
 * Android context that Koin holds.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import app.ui.decoration.ContactsConfig
import org.koin.core.scope.Scope
import app.utils.DimensionUtils
import org.koin.core.parameter.ParametersHolder

internal object ThrottledFactoryDefinition : (Scope, ParametersHolder) -> ContactsConfig {

    /**
     * The pixel value is computed anew on each call from the context, not stored as a constant.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ContactsConfig =
        ContactsConfig(DimensionUtils.dpToPx(scope.androidContext(), 12))
}
