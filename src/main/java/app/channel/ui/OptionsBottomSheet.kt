/*
 * Shows a bottom sheet whose rows come from the options list. The list must be set before the
 * dialog is created, because onCreateDialog adds one OptionItemView with a ClickActionListener per
 * option and sizes the peek height from the count.
 */
package app.channel.ui

import android.app.Dialog
import android.os.Bundle
import app.core.dpToPxRounded
import app.databinding.FragmentMessageBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet which shows clickable options.
 */
class OptionsBottomSheet : BottomSheetDialogFragment() {

    var options: List<ItemOption> = emptyList()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the list, so a recreated dialog shows no rows unless options are set again.
        options = emptyList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val binding = FragmentMessageBottomSheetBinding.inflate(layoutInflater, null, false)
        val wrapper = binding.rootView
        dialog.setContentView(wrapper)
        for (option in options) {
            val view = OptionItemView(context = wrapper.context, option = option)
            view.setOnClickListener(ClickActionListener(wrapper, option, this))
            wrapper.addView(view)
        }
        // The sheet allows 64 dp per option, so three options peek at 192 dp, converted to pixels.
        dialog.behavior.peekHeight = dpToPxRounded(64 * options.size)
        return dialog
    }

    companion object {

        const val DEFAULT_STYLE = 0
    }
}
