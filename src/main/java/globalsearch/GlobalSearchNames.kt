package globalsearch

import androidx.lifecycle.LiveData
import app.core.SingleLiveEvent
import app.databinding.GlobalSearchFragmentBinding
import app.repository2.TranslationsProvider

// The search screen's binding names its search field and start view searchInputPlaceholder and
// initSearchView.
val GlobalSearchFragmentBinding.searchEditText get() = searchInputPlaceholder
val GlobalSearchFragmentBinding.startSearchView get() = initSearchView

/** A translation that follows the current resources, as the search screen's captions read it. */
fun TranslationsProvider.getString(resId: Int, vararg formatArgs: Any): LiveData<String> =
    getLiveString(resId, *formatArgs)

/** Writes each value of [source] into the field of [uiModel] that [kind] selects; see SearchBindings. */
fun observeAndBind(
    viewModel: GlobalSearchViewModel,
    uiModel: GlobalSearchViewModel.GlobalSearchTranslations,
    kind: Int,
    mediator: SingleLiveEvent<*>,
    source: LiveData<String>
) = SearchBindings.observeAndBind(viewModel, uiModel, kind, mediator, source)
