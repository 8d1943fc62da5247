package com.quaranix.messenger.android.ui.custom.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import animation.RevealAnimator
import com.quaranix.esa.engage.android.R
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import app.channel.ui.ErrorLogConsumer.logInstance as ErrorLogConsumer
import app.channel.ui.ErrorLogConsumer.ignoreInstance as IgnoreErrorConsumer
import util.hideKeyboard
import util.showKeyboard

/**
 * This is a toolbar with support for search.
 */
class ToolbarWithSearch(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private lateinit var charSequenceObservable: Observable<CharSequence>  // shared text changes of the search field
    internal var searchViewShown: ((View) -> Unit)? = null
    internal var searchViewHide: ((View) -> Unit)? = null
    private var revealCenterX = 0
    private var revealCenterY = 0
    internal var imeOptions = 0
    var currentScrollFlags = NO_FLAGS
    internal var searchState = false                                             // check if search is in progress
    private val disposables = CompositeDisposable()                              // subscriptions disposed when detached
    private var searchViewClickListener: ((View) -> Unit)? = null

    init {
        inflate(context, R.layout.view_search_toolbar, this)

        findViewById<View>(R.id.searchEditTextSearchClose).setOnClickListener(SearchClickListener()) // Set Click listener on search close

        with(findViewById<Toolbar>(R.id.searchToolbarSearch)) {
            setNavigationIcon(R.drawable.ic_arrow_back_grey)   // Back arrow grey
            setNavigationOnClickListener(SearchClickListener()) // Click listener to close the search with reveal animation

            findViewById<ImageView>(R.id.searchEditTextSearchClose)?.let {
                it.setColorFilter(ContextCompat.getColor(this.context, R.color.toolbar_icon_color))   // Set search close icon color
            }
        }

        val searchEditText = findViewById<EditText>(R.id.searchEditTextSearch)
        // share() lets both visibility subscriptions and outside subscribers use one text-change
        // subscription on the field instead of one each.
        charSequenceObservable = searchEditText.textChanges().share() // convert original to shared observable.
    }


    /**
     * hide() keeps callers from casting back to the shared source.
     */
    fun getCharSequenceObservable(): Observable<CharSequence> = charSequenceObservable.hide()  // return the rxObserver of the type charSequence as public observable
    /**
     * Close the search bar menu with reveal animation
     */
    fun closeSearch() {
        // A ClassCastException is swallowed when the parent is not an AppBarLayout, so closing
        // still hides the toolbar in other parents.
        try {
            (layoutParams as AppBarLayout.LayoutParams).run {
                scrollFlags = currentScrollFlags
                layoutParams = this
            }
        } catch (e1: ClassCastException) {
        }

        // A detached view is left as it is, with no animation, searchState unchanged and the text
        // kept.
        if (!findViewById<Toolbar>(R.id.searchToolbarSearch).isAttachedToWindow) {
            return
        }

        // The reveal shrinks from the full view width to zero around the point saved by
        // openSearch, so the circle closes where it opened.
        RevealAnimator.create(findViewById<Toolbar>(R.id.searchToolbarSearch), revealCenterX, revealCenterY, width.toFloat(), 0f).apply {
            setInterpolator(AccelerateDecelerateInterpolator())
            duration = 100

            // State, text and visibility are reset only when the animation ends, so searchState
            // stays true during the 100 ms close.
            doOnEnd {
                searchState = false
                findViewById<EditText>(R.id.searchEditTextSearch).setText(null)
                findViewById<Toolbar>(R.id.searchToolbarSearch).visibility = View.GONE
                hideKeyboard(findViewById<EditText>(R.id.searchEditTextSearch))  // hide keyboard

                searchViewHide?.invoke(this@ToolbarWithSearch)
            }
            start()
        }
    }
    /**
     * Subscribe to search
     */
    fun subscribeToSearch() {
        disposables.apply {
            // A non-blank query shows the clear icon, and a blank or whitespace-only one hides it;
            // the two filters never match the same text.
            add(charSequenceObservable.filter { it.isNotBlank() }.subscribe({ findViewById<View>(R.id.searchEditTextSearchClose).visibility = View.VISIBLE }, IgnoreErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
            add(charSequenceObservable.filter { it.isBlank() }.subscribe({ findViewById<View>(R.id.searchEditTextSearchClose).visibility = View.GONE }, ErrorLogConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        }
        // Scroll flags are taken here and again in openSearch, so closeSearch restores the flags
        // from just before the search opened.
        saveScrollFlags()
    }

    /**
     * @param centerX center x coordinates for reveal animation
     * @param centerY center y coordinates for reveal animation
     */
    fun openSearch(
        centerX: Int,
        centerY: Int
    ) {
        saveScrollFlags()

        try {
            with(layoutParams) {
                when (this) {
                    is AppBarLayout.LayoutParams -> {
                        // Scrolling is turned off while searching so the app bar does not scroll
                        // the search field out of view.
                        scrollFlags = NO_FLAGS
                        layoutParams = this
                    }
                    else -> Unit
                }
            }
        } catch (e: ClassCastException) {
        }
        revealCenterX = centerX
        revealCenterY = centerY

        // The reveal grows from radius zero to the view width, measured from the given centre.
        val animator = RevealAnimator.create(findViewById<Toolbar>(R.id.searchToolbarSearch), revealCenterX, revealCenterY, 0f, width.toFloat()).apply {
            setInterpolator(AccelerateDecelerateInterpolator())
            duration = 100
            doOnStart {
                searchState = true
                findViewById<EditText>(R.id.searchEditTextSearch).requestFocus()

                searchViewShown?.invoke(this@ToolbarWithSearch)
                showKeyboard(findViewById<EditText>(R.id.searchEditTextSearch))  // show keyboard

                // IME options are set after the keyboard is shown, so they take effect only once
                // the field is shown again.
                findViewById<EditText>(R.id.searchEditTextSearch).setImeOptions(imeOptions)
            }
        }

        // The toolbar is made visible before start() so the reveal has a visible view to clip.
        findViewById<Toolbar>(R.id.searchToolbarSearch).visibility = View.VISIBLE
        animator.start()
    }
    /**
     * Save current scrolling params from appBarLayout
     */
    fun saveScrollFlags(){
        try {
            // Outside an AppBarLayout the saved flags fall back to NO_FLAGS.
            currentScrollFlags = (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags ?: 0
        } catch (e: ClassCastException) {
        }
    }

    fun getSearchToolbar() = findViewById<Toolbar>(R.id.searchToolbar)

    /** Opens the search from the toolbar's end, where the search item sits. */
    fun showSearchView() = openSearch(width, height / 2)

    fun setSearchViewShownListener(listener: (View) -> Unit) {
        searchViewShown = listener
    }

    fun setSearchViewHideListener(listener: (View) -> Unit) {
        searchViewHide = listener
    }

    fun setSearchViewClickListener(listener: (View) -> Unit) {
        searchViewClickListener = listener
    }

    /** Sets the three search callbacks at once: opened, closed, and the field cleared. */
    fun setupSearchHeader(actionSearchViewShown: (View) -> Unit, actionSearchViewHide: (View) -> Unit, actionViewCleared: (View) -> Unit) {
        searchViewShown = actionSearchViewShown
        searchViewHide = actionSearchViewHide
        searchViewClickListener = actionViewCleared
    }

    /**
     *  Click listener that closes the search.
     */
    private inner class SearchClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            closeSearch()
        }
    }

    /**
     * Disposes the subscriptions when detached from the window.
     */
    override fun onDetachedFromWindow() {
        // After dispose() the CompositeDisposable drops any later add(), so subscribeToSearch does
        // nothing after a reattach.
        disposables.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
