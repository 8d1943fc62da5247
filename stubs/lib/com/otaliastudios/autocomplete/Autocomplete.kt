// Stand-in for com.otaliastudios:autocomplete (not served): shows the presenter's view in a popup
// under an EditText while the policy finds a query, and hands a chosen item to the callback.
// Only the members the app calls, own code.
package com.otaliastudios.autocomplete

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow

class Autocomplete<T> private constructor(builder: Builder<T>) : TextWatcher {

    private val source: EditText = builder.source
    private val policy: AutocompletePolicy = builder.policy ?: CharPolicy()
    private val presenter: AutocompletePresenter<T> = requireNotNull(builder.presenter)
    private val callback: AutocompleteCallback<T>? = builder.callback
    private val popup = PopupWindow(source.context).apply {
        elevation = builder.elevation
        builder.background?.let { setBackgroundDrawable(it) }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
    }

    init {
        presenter.clickListener = { item ->
            val changed = callback?.onPopupItemClicked(source.text, item) ?: false
            if (changed) dismissPopup()
        }
        source.addTextChangedListener(this)
    }

    fun isPopupShowing(): Boolean = popup.isShowing

    fun showPopup(query: CharSequence) {
        if (!popup.isShowing) {
            popup.contentView = presenter.getView()
            if (source.windowToken != null) {
                popup.showAsDropDown(source)
            }
            presenter.onViewShown()
            callback?.onPopupVisibilityChanged(true)
        }
        presenter.onQuery(query)
    }

    fun dismissPopup() {
        if (popup.isShowing) {
            popup.dismiss()
            presenter.onViewHidden()
            policy.onDismiss(source.text)
            callback?.onPopupVisibilityChanged(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only text edits reach the policy in this stub, so moving the cursor without typing neither
     * shows nor dismisses the popup, unlike the library, whose Autocomplete also watches selection
     * changes as a SpanWatcher.
     */
    override fun afterTextChanged(s: Editable?) {
        val text = s as? Spannable ?: return
        val cursor = source.selectionEnd
        if (isPopupShowing() && policy.shouldDismissPopup(text, cursor)) {
            dismissPopup()
        } else if (policy.shouldShowPopup(text, cursor)) {
            showPopup(policy.getQuery(text))
        }
    }

    class Builder<T> internal constructor(internal val source: EditText) {
        internal var presenter: AutocompletePresenter<T>? = null
        internal var policy: AutocompletePolicy? = null
        internal var callback: AutocompleteCallback<T>? = null
        internal var background: Drawable? = null
        internal var elevation: Float = 0f

        fun with(presenter: AutocompletePresenter<T>): Builder<T> = apply { this.presenter = presenter }

        fun with(policy: AutocompletePolicy): Builder<T> = apply { this.policy = policy }

        fun with(callback: AutocompleteCallback<T>): Builder<T> = apply { this.callback = callback }

        fun with(background: Drawable): Builder<T> = apply { this.background = background }

        fun with(elevation: Float): Builder<T> = apply { this.elevation = elevation }

        fun build(): Autocomplete<T> = Autocomplete(this)
    }

    companion object {
        @JvmStatic
        fun <T> on(source: EditText): Builder<T> = Builder(source)
    }
}
