/*
 * Koin bindings for the photo screen: one AttachmentViewModel built with a dependency qualified
 * "ApiDispatcher", and, per PhotoDetailActivity, an adapter that uses the activity as its click
 * listener, plus the attachment list taken from the intent.
 */
package app.feature.photo

import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.io.persistence.data.Attachment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val photoModule = module {

    viewModel {
        AttachmentViewModel(
            get(), get(named("ApiDispatcher")), get()
        )
    }

    scope<PhotoDetailActivity> {
        scoped {
            PhotoAdapter(get(), get<PhotoDetailActivity>(), get())
        }
        scoped {
            // The intent must carry the "imageList" extra, because a null value fails this
            // non-null cast.
            get<PhotoDetailActivity>().intent.extras?.getSerializable("imageList") as
                    ArrayList<Attachment>
        }
    }
}
