/*
 * Koin definition that builds the loading dialog from the resolved OnBoardingActivity, passing it
 * directly and as a weak reference; it is registered scoped to that activity.
 */
package app.feature.channel

import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import java.lang.ref.WeakReference
import org.koin.core.definition.Definition

@JvmField
val loadingDialogDefinition: Definition<CoyoLoadingDialog> = {
    val activity = get<OnBoardingActivity>()
    CoyoLoadingDialog(activity, WeakReference(activity))
}
