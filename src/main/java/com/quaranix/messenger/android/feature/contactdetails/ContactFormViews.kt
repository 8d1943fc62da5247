package com.quaranix.messenger.android.feature.contactdetails

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.android.material.chip.ChipGroup

/**
 * A yes/no field of the profile form: one check box.
 */
class ContactFormCheckbox(context: Context) : LinearLayout(context) {
    val checkBox = CheckBox(context)

    init {
        addView(checkBox)
    }
}

/**
 * A choice field of the profile form: one chip per option, the chosen one tagged "selected".
 */
class ContactFormOption(context: Context) : LinearLayout(context) {
    val chips = ChipGroup(context)

    init {
        addView(chips)
    }
}

/**
 * The profile form of the screen; its field views sit in [dynamicContainer], each tagged with its
 * field's label.
 */
class ContactForm(val dynamicContainer: ViewGroup)
