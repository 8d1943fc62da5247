/*
 * A fragment that lists wiki articles in a pull-to-refresh RecyclerView. Its view model comes from
 * Koin. Its adapter, layout manager and item decoration come from the fragment's Koin scope, and
 * each is resolved on first use. onViewCreated binds the view model, wires up the list, sends
 * wikiArticles changes to a CallbackObserver and hands refresh gestures to an ActionDispatcher.
 * Article taps arrive through onWikiClick and open the article through appNavigator.
 */
package app.wiki

import app.di.ActionDispatcher
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.fragmentViewBinding
import com.quaranix.esa.engage.android.R
import app.databinding.WikiAppBinding
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import androidx.core.content.ContextCompat
import app.ui.decoration.ContactsConfig
import app.navigation2.BaseFragment
import app.ui.observers.CallbackObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ViewModelOwner as KoinViewModelFactory

class CommunityDetailsViewModel : BaseFragment(R.layout.fragment_wiki_app), WikiAppBaseFragment {

    /**
     * Resolved on first access without locking; the owner built from this fragment, passed in both
     * owner roles, scopes the view model to it.
     */
    val viewModel: WikiAppViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            { KoinViewModelFactory(this, this) },
            null
        )
    }
    val adapter: WikiArticleAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(WikiArticleAdapter::class, null, null)
    }
    private val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(LinearLayoutManager::class, null, null)
    }
    private val itemDecoration: ContactsConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(ContactsConfig::class, null, null)
    }

    val binding: WikiAppBinding by fragmentViewBinding(WikiAppBinding::bind)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.setViewModel(viewModel)
        // Needed so that LiveData expressions in the layout refresh while the view is alive.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.wikiArticlesRecycler.apply {
            setLayoutManager(this@CommunityDetailsViewModel.layoutManager)
            adapter = this@CommunityDetailsViewModel.adapter
            addItemDecoration(itemDecoration)
        }
        binding.wikiArticlesRecycler.adapter = adapter
        // Observing with the view's lifecycle stops delivery when the view is destroyed, even if
        // the fragment itself lives on.
        viewModel.wikiArticles.observe(viewLifecycleOwner, CallbackObserver(this, binding))

        binding.refreshLayout.run {
            setColorSchemeColors(
                ContextCompat.getColor(
                    context,
                    R.color.action_color
                )
            )
            setOnRefreshListener(ActionDispatcher(this@CommunityDetailsViewModel))
        }
    }

    override fun onWikiClick(wikiArticle: WikiArticle) {
        // The view model's appId and senderId are sent along with the article id.
        appNavigator.openWikiArticle(wikiArticle.id, viewModel.appId, viewModel.senderId)
    }
}
