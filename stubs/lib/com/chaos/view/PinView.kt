// Stand-in for com.chaos.view.PinView (chaos pinview), which is not served: a one-line numeric
// entry field that takes at most itemCount characters. Own code over AppCompatEditText.
package com.chaos.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var itemCount = 4

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        setItemCount(itemCount)
    }

    fun getItemCount(): Int = itemCount

    /** The stand-in draws no per-digit animation, so the switch is only kept. */
    private var animationEnable = false

    fun setAnimationEnable(enable: Boolean) {
        animationEnable = enable
    }

    fun setItemCount(count: Int) {
        itemCount = count
        filters = arrayOf(InputFilter.LengthFilter(count))
    }
}
