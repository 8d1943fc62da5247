/*
 * Shows a Material dialog listing a profile field's choices when the field is tapped, with each
 * raw option value turned into a translated label. Labels and raw values are passed together to
 * OptionSelectListener, so a chosen label can be matched back to its raw value by position.
 */
package app.contactdetails

import android.view.View
import com.quaranix.esa.engage.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class ContactOptionClickListener(
    private val detailInfo: DetailsInfo,
    private val view: View,
    private val fragment: ContactDetailsFragment,
    private val inputLayout: TextInputLayout
) : View.OnClickListener {
    override fun onClick(v: View) {
        val optionValues = detailInfo.options?.values?.toList()
        // Labels keep the order of optionValues, so item i maps to raw value i. A key of "gender"
        // with the value "male" resolves "USER.VALUES.GENDER.MALE". With no options, the dialog
        // lists nothing.
        val options = optionValues?.map {
            fragment.stringResolver.translate("USER.VALUES.${detailInfo.key}.$it".uppercase(Locale.US))
        }?.toTypedArray() ?: arrayOf()

        val builder = MaterialAlertDialogBuilder(
            view.context,
            R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert
        )

        builder.setTitle(
            fragment.getString(
                R.string.contact_choose_option,
                fragment.stringResolver.translate("USER.${detailInfo.key}".uppercase(Locale.US))
            )
        )
        builder.setItems(
            options,
            OptionSelectListener(
                inputLayout,
                options,
                optionValues
            )
        )
        builder.show()
    }
}
