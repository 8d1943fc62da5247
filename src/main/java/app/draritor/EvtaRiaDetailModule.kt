/*
 * Registers Koin definitions scoped to EvtaRiaDetailActivity: the view model, the activity itself
 * as SubscriptionCallback, and a "pageItemId" string read from the launching intent. The view
 * model receives that string by its qualifier.
 */
package app.draritor

import android.app.Activity

import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val EvtaRiaDetailModule = module {

    scope(named<EvtaRiaDetailActivity>()) {

        viewModel { EvtaRiaDetailViewModel(get(named("pageItemId")), get(named("MainScheduler")), get(), get(), get(), get(), get(named("DbDispatcher")), get(), get()) }
        // getSource returns the object this scope was created for; the !! throws if the scope has
        // no source.
        scoped<SubscriptionCallback> { getSource<EvtaRiaDetailActivity>()!! }
        // A missing extra yields an empty id rather than null.
        scoped<String>(named("pageItemId")) { get<Activity>().intent.getStringExtra("pageItemId") ?: "" }
    }

}
