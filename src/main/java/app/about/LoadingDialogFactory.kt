package app.about

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import java.lang.ref.WeakReference
import org.koin.core.definition.Definition

// FACTORY METHOD. KOIN WILL USE THIS, WHEN IT WANTS TO INJECT AN INSTANCE
val LoadingDialogFactory: Definition<CoyoLoadingDialog> = {
    CoyoLoadingDialog(
        get<Fragment>().requireActivity(),
        WeakReference(get<Fragment>().requireActivity())
    )
}
