/*
 * Registers three definitions inside each FileDetailsActivity scope: the details view model, plus
 * the file item and the hide-download flag, each under its named qualifier.
 */
package app.feature.fileDetails

import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val fileDetailsModule = module {
    scope<FileDetailsActivity> {
        viewModel<FileDetailsViewModel>(definition = FileDetailsViewModelFactory)
        scoped<FileItem>(named("file"), definition = FileArgumentProvider)
        scoped<Boolean>(named("hideDownloadButton"), definition = HideDownloadButtonProvider)
    }
}
