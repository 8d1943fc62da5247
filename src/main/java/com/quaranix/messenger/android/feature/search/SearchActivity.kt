package com.quaranix.messenger.android.feature.search

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.search.SearchFragment
import app.search.SearchListener
import com.quaranix.esa.engage.android.R
import common.ui.activity.BaseActivity
import org.koin.android.scope.AndroidScopeComponent

/**
 * Search of communities or pages, as the Serializable extra "searchDomain" says. The results
 * screen and the filters screen share the activity's SearchViewModel; applying the filters goes
 * back to the results.
 */
class SearchActivity : BaseActivity(), SearchListener {

    companion object {
        const val MARKER = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragments build their scopes before they are attached: linked to this screen's scope
        // once attached, they reach the view model it holds.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                (f as? AndroidScopeComponent)?.scope?.linkTo(scope)
            }
        }, false)
        setContentView(R.layout.activity_search)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.searchFragmentContainer, SearchFragment())
                .commit()
        }
    }

    override fun onFiltersApplied() {
        supportFragmentManager.popBackStack()
    }

    override fun onSearchCancelled() {
        finish()
    }

    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
