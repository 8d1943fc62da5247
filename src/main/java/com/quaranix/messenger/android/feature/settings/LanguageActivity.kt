/*
 * Shows a list of content languages and changes the user's content language when one is picked.
 * onCreate observes the view model's title and language list through a shared observer, starts
 * loading the active languages and wires the back button. The list observer refills the injected
 * adapter through getAdapter. A selection that matches the stored content language is ignored. Any
 * other selection launches the update on the view model, rewrites the adapter's selection flags
 * and saves the new language to the session preferences.
 */
package com.quaranix.messenger.android.feature.settings

import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import app.observer.ViewClickHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import app.settings.ActiveLanguagesLoader
import app.settings.LanguageAdapter
import app.settings.LanguageObserver
import app.settings.LanguageSelectionListener
import app.settings.LanguageViewModel
import app.settings.UserLanguageUpdater
import app.chat.storage.SessionPreferences

class LanguageActivity : BaseActivity(), LanguageSelectionListener {
    private val languageViewModel by viewModel<LanguageViewModel>()

    private val preferences: SessionPreferences by inject()

    private val layoutManager: LinearLayoutManager by inject()

    private val languageAdapter: LanguageAdapter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        // The second argument selects which LiveData the shared observer handles.
        languageViewModel.displayedLanguageTitle.observe(this, LanguageObserver(this, 0))
        findViewById<ImageButton>(R.id.detail_screen_toolbar_back).also {
            it.setOnClickListener(ViewClickHandler(this))
        }
        // The load starts before the list observer below is attached, and LiveData still hands its
        // latest value to an observer that subscribes afterwards.
        languageViewModel.launch(block = ActiveLanguagesLoader(languageViewModel, null))
        findViewById<RecyclerView>(R.id.recyclerViewLanguages).layoutManager = layoutManager
        languageViewModel.languagesLiveData.observe(this, LanguageObserver(this, 1))
    }

    /** The language list's adapter, for the list observer to refill. */
    fun getAdapter(): LanguageAdapter = languageAdapter

    override fun onLanguageSelected(languagesResponse: LanguagesResponse) {
        if (languagesResponse.language == preferences.contentLanguage) return
        languageViewModel.launch(block = UserLanguageUpdater(languageViewModel, languagesResponse.language, null))
        // Rows matching the picked language become selected and every other row is cleared, so the
        // whole list is redrawn rather than single items.
        languageAdapter.languages.forEach { it.selected = it.language == languagesResponse.language }
        languageAdapter.notifyDataSetChanged()
        // The language is saved after the early-return check, so picking the same language again
        // later does nothing.
        preferences.contentLanguage = languagesResponse.language
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
