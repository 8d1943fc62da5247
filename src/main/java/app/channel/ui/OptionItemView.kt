/*
 * Row view that inflates the message-option layout into itself and sets its icon, text style and
 * text from an ItemOption.
 */
package app.channel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.BottomSheetMessageOptionBinding

class OptionItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    option: ItemOption
) : LinearLayout(context, null, defStyleAttr) {

    init {
        // Passing true attaches the inflated views to this LinearLayout as children, so no addView
        // call is needed.
        val binding = BottomSheetMessageOptionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.optionIcon.setImageResource(option.icon)
        val optionTextView: TextView = binding.optionText
        optionTextView.setTextAppearance(option.style)
        optionTextView.text = context.getString(option.textResource)
    }
}
