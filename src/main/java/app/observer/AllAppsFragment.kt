/*
 * Shows one sender's apps in a RecyclerView and routes taps on them. The layout manager, adapter
 * and decorations are resolved lazily from the fragment's Koin scope, so they are the same scoped
 * instances the header decoration reads. The view model loads the list, and its LiveData hands
 * each result to an ObserverDispatcher built around this fragment. onAppClick chooses, by the
 * app's key, between a settings URL, in-app navigation and an app URL.
 */
package app.observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.AppResponse
import app.ui.decoration.BottomItemDecoration
import app.ui.decoration.ContactsConfig
import app.feed.NewsFeedViewModel
import app.navigation2.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.scope.AndroidScopeComponent

class AllAppsFragment : BaseFragment(), AppClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModel: AllAppsViewModel by viewModel()

    val adapter: AppsAdapter by lazy {
        get<AppsAdapter>()
    }
    private val layoutManager: LinearLayoutManager by lazy {
        get<LinearLayoutManager>()
    }
    private val groupDecoration: GroupHeaderDecoration by lazy {
        get<GroupHeaderDecoration>()
    }
    private val dividerDecoration: BottomItemDecoration by lazy {
        get<BottomItemDecoration>()
    }
    private val spacingDecoration: ContactsConfig by lazy {
        get<ContactsConfig>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_all_apps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.nonNativeAppsRecyclerView) as RecyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(spacingDecoration)
        recyclerView.addItemDecoration(dividerDecoration)
        // Added last, so group headers are drawn after the spacing and divider decorations.
        recyclerView.addItemDecoration(groupDecoration)
        recyclerView.adapter = adapter
        // The observer is attached before the load starts, and to viewLifecycleOwner so that it
        // stops when the view goes away.
        viewModel.apps.observe(viewLifecycleOwner, ObserverDispatcher(this))
        viewModel.getAllAppsBySender()
    }

    override fun onAppClick(app: AppResponse) {
        // For example, a senderType of page and a senderId of 42 give the path pages/42/settings
        // on the stored host.
        if (app.key == "manage_app") {
            urlNavigator.openUrl("https://${navigator.sharedPrefsStorage.getHost()}/${app.senderType}s/${app.senderId}/settings")
        } else {
            // Keys listed in FEED_TABS stay inside the app; any other key opens a URL built from
            // senderSlug rather than senderId.
            if (NewsFeedViewModel.FEED_TABS.contains(app.key)) {
                navigator.openOtherApps(app)
            } else {
                urlNavigator.openUrl("https://${navigator.sharedPrefsStorage.getHost()}/${app.senderType}s/${app.senderSlug}/apps/${app.key}/${app.slug}")
            }
        }
    }
}

/** Resolves from the fragment's own scope, where allAppsModule declares the list's parts. */
private inline fun <reified T : Any> AndroidScopeComponent.get(): T = scope.get()
