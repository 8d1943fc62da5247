/*
 * Registers with Koin how to build AboutViewModel and, within each AboutActivity scope, the
 * loading dialog.
 */
package app.about

import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

object AboutModule {

    private val aboutModuleDefinition: ModuleDeclaration = {

        viewModel(definition = AboutViewModelFactory)

        // Definitions scoped to [AboutActivity]
        scope<AboutActivity> {
            // One dialog per AboutActivity scope, reused by every lookup inside that scope.
            scoped(definition = LoadingDialogFactory)
        }
    }

    val aboutModule: Module = module(moduleDeclaration = aboutModuleDefinition)
}
